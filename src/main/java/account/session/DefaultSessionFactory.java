/*
 * Factory that returns a new SessionImpl on each create call.
 */
package account.session;

public class DefaultSessionFactory implements SessionFactory {

    public DefaultSessionFactory() {
    }


    @Override
    public final Session create() {
        return new SessionImpl();
    }
}

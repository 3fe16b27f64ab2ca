/*
 * Factory interface that produces Session objects through a single create method.
 */
package account.session;

/**
 * Session工厂类接口
 */
public interface SessionFactory {

    Session create();
}

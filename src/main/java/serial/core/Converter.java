/*
 * Empty generic interface over a source type F and a target type T; it declares no methods.
 */
package serial.core;

public interface Converter<F, T> {
  
}

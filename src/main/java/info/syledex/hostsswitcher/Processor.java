/*
 * Common entry point for both modes, given the properties file path.
 */
package info.syledex.hostsswitcher;

public interface Processor {

  public void process( String propPath );

}

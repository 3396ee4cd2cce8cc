/*
 * Runs one switch without a window: it loads the properties file, reads the hosts path from it,
 * rebuilds the hosts lines for the named group and writes them back.
 */
package info.syledex.hostsswitcher;

import info.syledex.hostsswitcher.common.HostsFileHandler;
import info.syledex.hostsswitcher.common.PropertiesHandler;

public class CommandLineProcessor implements Processor {

  private String validatedHostsGroupName = "";
  private PropertiesHandler propHandler;
  private HostsFileHandler hostsHandler;
  private String hostsFilePath;

  public CommandLineProcessor( String name ) {
    validatedHostsGroupName = name;
  }

  @Override
  public void process( String propPath ) {

    try {

      propHandler = new PropertiesHandler( propPath );
      hostsFilePath = propHandler.getHostsPath();
      hostsHandler = new HostsFileHandler( hostsFilePath );
      hostsHandler.edit( validatedHostsGroupName );
      hostsHandler.writeNewHosts();

    } catch ( HostsSwitcherException e ) {
      System.err.println( e.getMessage() );
    } catch (Exception e) {
      e.printStackTrace();
    }


  }

}

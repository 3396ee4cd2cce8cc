package info.syledex.hostsswitcher;

/**
 * Checked exception whose message alone is shown in command-line mode.
 */
public class HostsSwitcherException extends Exception {

  public HostsSwitcherException(String msg) {
    super( msg );
  }


}

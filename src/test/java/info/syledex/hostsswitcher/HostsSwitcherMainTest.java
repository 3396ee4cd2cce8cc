/*
 * Checks the command-line entry point. The -nogui run calls main in this JVM and compares the
 * rewritten hosts file. The -help run starts a child JVM on the same class path, so its exit
 * status and printed usage can be checked.
 */
package info.syledex.hostsswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HostsSwitcherMainTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void commandLineSwitchesToTheNamedGroup() throws Exception {
    File hosts = tmp.newFile( "hosts" );
    // "# my notes" is a plain comment outside any group and must come through unchanged.
    Files.write( hosts.toPath(), Arrays.asList( "127.0.0.1 localhost", "# my notes",
        "#BEGIN dev", "#10.0.0.5 api.test", "#END", "#BEGIN prod", "192.0.2.1 api.test", "#END" ) );
    File prop = tmp.newFile( "hs.properties" );
    Files.write( prop.toPath(), Arrays.asList( "hosts.path=" + hosts.getPath() ) );

    // The arguments are -nogui followed by the group name, then -prop followed by the properties
    // path.
    HostsSwitcherMain.main( new String[] { "-nogui", "dev", "-prop", prop.getPath() } );

    assertEquals( Arrays.asList( "127.0.0.1 localhost", "# my notes",
        "#BEGIN dev", "10.0.0.5 api.test", "#END", "#BEGIN prod", "#192.0.2.1 api.test", "#END" ),
        Files.readAllLines( hosts.toPath() ) );
  }

  @Test
  public void helpPrintsTheUsageAndExits() throws Exception {
    String java = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java";
    // The directory or jar holding the compiled HostsSwitcherMain becomes the child's class path.
    String classes = new File( HostsSwitcherMain.class.getProtectionDomain().getCodeSource()
        .getLocation().toURI() ).getPath();
    Process p = new ProcessBuilder( java, "-cp", classes, HostsSwitcherMain.class.getName(), "-help" )
        .start();
    // The "\\A" delimiter reads all of stdout as one token, before waitFor, so the child never
    // stalls on a full pipe. next() throws if the child prints nothing.
    String out = new Scanner( p.getInputStream(), "UTF-8" ).useDelimiter( "\\A" ).next();

    assertEquals( 0, p.waitFor() );
    assertTrue( out, out.startsWith( "usage: java -jar hostsswitcher.jar [-nogui" ) );
  }

}

/*
 * Tests HostsFileHandler, which parses a hosts file in its constructor, switches groups with edit
 * and rewrites the file with writeNewHosts. Malformed group markers are rejected when the file is
 * parsed. A failed final write must surface as an IOException.
 */
package info.syledex.hostsswitcher.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HostsFileHandlerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void nestedOrUnclosedBlockIsAGroupsDefinitionsError() throws Exception {
    // The first case opens a group inside an open group; the second never closes its group.
    String[][] broken = { { "#BEGIN a", "#BEGIN b", "#END" }, { "#BEGIN a", "127.0.0.1 a.test" } };
    for ( String[] lines : broken ) {
      File hosts = tmp.newFile();
      Files.write( hosts.toPath(), Arrays.asList( lines ) );
      try {
        new HostsFileHandler( hosts.getPath() );
        fail( "accepted " + Arrays.asList( lines ) );
      } catch ( Exception e ) {
        // Both faults give the same message.
        assertEquals( "Groups Definitions Error", e.getMessage() );
      }
    }
  }

  @Test
  public void editWithNoMatchingGroupCommentsOutEveryGroup() throws Exception {
    File hosts = tmp.newFile();
    Files.write( hosts.toPath(), Arrays.asList( "127.0.0.1 localhost", "#BEGIN dev", "10.0.0.5 api.test",
        "#END", "#BEGIN prod", "#192.0.2.1 api.test", "192.0.2.2 www.test", "#END" ) );

    HostsFileHandler handler = new HostsFileHandler( hosts.getPath() );
    // A name that matches no group comments out every data line in every group. A line that is
    // already commented keeps a single "#", and localhost outside the groups stays active.
    handler.edit( "<Invalidate All Groups>" );
    handler.writeNewHosts();

    assertEquals( Arrays.asList( "127.0.0.1 localhost", "#BEGIN dev", "#10.0.0.5 api.test",
        "#END", "#BEGIN prod", "#192.0.2.1 api.test", "#192.0.2.2 www.test", "#END" ),
        Files.readAllLines( hosts.toPath() ) );
  }

  @Test
  public void failureFlushingTheLastLinesIsThrown() throws Exception {
    File hosts = tmp.newFile();
    Files.write( hosts.toPath(), Arrays.asList( "#BEGIN dev", "#10.0.0.5 api.test", "#END" ) );
    // The handler reads the real file first; only afterwards is the path replaced, so only the
    // write can fail.
    HostsFileHandler handler = new HostsFileHandler( hosts.getPath() );
    hosts.delete();
    // Every write to /dev/full fails as on a full disk; the few lines are only written on close.
    Files.createSymbolicLink( hosts.toPath(), Paths.get( "/dev/full" ) );
    handler.edit( "dev" );
    try {
      handler.writeNewHosts();
      fail( "write reported as done" );
    } catch ( IOException expected ) {
    }
  }

}

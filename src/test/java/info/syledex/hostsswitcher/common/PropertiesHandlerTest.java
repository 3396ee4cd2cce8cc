/*
 * Tests that PropertiesHandler reads hosts.path from a properties file and that resetHostsPath
 * writes it back as an empty value.
 */
package info.syledex.hostsswitcher.common;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesHandlerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void loadsTheHostsPathAndResetSavesItEmpty() throws Exception {
    File prop = tmp.newFile();
    Files.write( prop.toPath(), Arrays.asList( "hosts.path=/tmp/hosts" ) );

    PropertiesHandler handler = new PropertiesHandler( prop.getPath() );
    assertEquals( "/tmp/hosts", handler.getHostsPath() );
    handler.resetHostsPath();

    // A fresh handler reads the file, showing the reset was saved and not only held in memory.
    assertEquals( "", new PropertiesHandler( prop.getPath() ).getHostsPath() );
  }

}

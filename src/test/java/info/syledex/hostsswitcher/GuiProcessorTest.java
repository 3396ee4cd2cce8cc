/*
 * Exercises the Swing front end end to end: each test writes a hosts file with a commented-out dev
 * group and an active prod group, starts GuiProcessor, then drives the opened
 * HostsSwitcherGuiPanel and its dialogs. dialog polls every window until one matches, answer picks
 * an option in the matching option pane on the event dispatch thread, and find and findAll walk
 * the component tree. The user.home property is saved before each test and restored afterwards,
 * and any panel still open is disposed, so neither the changed home nor an old window leaks into
 * the next test.
 */
package info.syledex.hostsswitcher;

import static org.junit.Assert.assertEquals;

import info.syledex.hostsswitcher.common.PropertiesHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real window and dialogs; needs a display (CI runs it under xvfb-run).
 */
public class GuiProcessorTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File hosts;
  private String userHome;

  @Before
  public void writeHosts() throws Exception {
    // Captured before any test changes it, because the chooser test points user.home at the
    // temporary folder and disposeWindows must put the real value back.
    userHome = System.getProperty( "user.home" );
    hosts = tmp.newFile( "hosts" );
    // In this fixture dev is inactive and prod is active, so choosing dev must flip the lines of
    // both groups.
    Files.write( hosts.toPath(), Arrays.asList( "127.0.0.1 localhost",
        "#BEGIN dev", "#10.0.0.5 api.test", "#END", "#BEGIN prod", "192.0.2.1 api.test", "#END" ) );
  }

  @After
  public void disposeWindows() {
    System.setProperty( "user.home", userHome );
    // Disposing every displayable panel keeps panel() in a later test from returning a window left
    // open by this one.
    for ( Frame frame : Frame.getFrames() ) {
      if ( frame instanceof HostsSwitcherGuiPanel && frame.isDisplayable() ) {
        frame.dispose();
      }
    }
  }

  @Test
  public void windowEditsTheChosenGroup() throws Exception {
    File prop = tmp.newFile( "hs.properties" );
    Files.write( prop.toPath(), Arrays.asList( "hosts.path=" + hosts.getPath() ) );

    new GuiProcessor().process( prop.getPath() );

    HostsSwitcherGuiPanel panel = panel();
    JComboBox box = find( panel, JComboBox.class );
    // Group names come in file order, followed by the entry that invalidates all groups.
    assertEquals( Arrays.asList( "dev", "prod", "<Invalidate All Groups>" ), items( box ) );
    SwingUtilities.invokeAndWait( () -> box.setSelectedItem( "dev" ) );
    for ( JButton button : findAll( panel, JButton.class ) ) {
      if ( button.getText().equals( "Edit" ) ) {
        // The click is queued with invokeLater because it opens the modal result dialog.
        // invokeAndWait would block the test thread until that dialog closed, but only the test
        // thread can answer it.
        SwingUtilities.invokeLater( button::doClick );
      }
    }
    answer( "Success", JOptionPane.OK_OPTION );

    // After the edit, the dev line has lost its "#", the prod line has gained one, and the line
    // outside any group is unchanged.
    assertEquals( Arrays.asList( "127.0.0.1 localhost",
        "#BEGIN dev", "10.0.0.5 api.test", "#END", "#BEGIN prod", "#192.0.2.1 api.test", "#END" ),
        Files.readAllLines( hosts.toPath() ) );
  }

  @Test
  public void chooserFindsAndSavesTheHostsPath() throws Exception {
    // The saved properties file is expected under the temporary folder, as read back by the
    // handler below, so the home directory is redirected there.
    System.setProperty( "user.home", tmp.getRoot().getPath() );
    File prop = tmp.newFile( "empty.properties" );
    // With an empty properties file, process blocks on the chooser and then on the save question,
    // so it runs on its own thread while this thread answers both.
    Thread processing = new Thread( () -> new GuiProcessor().process( prop.getPath() ) );
    processing.start();

    JFileChooser chooser = find( dialog( "Open The Hosts File" ), JFileChooser.class );
    SwingUtilities.invokeAndWait( () -> {
      chooser.setSelectedFile( hosts );
      chooser.approveSelection();
    } );
    answer( "Save the Hosts Path?", JOptionPane.YES_OPTION );
    // Waits at most 20 seconds; the assertions run even if processing has not finished.
    processing.join( 20000 );

    PropertiesHandler saved = new PropertiesHandler( new File( tmp.getRoot(), "hostsswitcher.properties" )
        .getPath() );
    assertEquals( hosts.getAbsolutePath(), saved.getHostsPath() );
    assertEquals( Arrays.asList( "dev", "prod", "<Invalidate All Groups>" ),
        items( find( panel(), JComboBox.class ) ) );
  }

  private HostsSwitcherGuiPanel panel() {
    for ( Frame frame : Frame.getFrames() ) {
      if ( frame instanceof HostsSwitcherGuiPanel && frame.isShowing() ) {
        return (HostsSwitcherGuiPanel) frame;
      }
    }
    // Fails the test when no panel is showing.
    throw new AssertionError( "the window is not open" );
  }

  /**
   * A raw list, so it compares equal to the expected list of strings.
   */
  private List items( JComboBox box ) {
    List items = new ArrayList();
    for ( int i = 0; i < box.getItemCount(); i++ ) {
      items.add( box.getItemAt( i ) );
    }
    return items;
  }

  /** Waits for a shown dialog whose title or option-pane message is the text. */
  private JDialog dialog( String text ) throws Exception {
    // 200 tries at 100 ms each give a dialog about 20 seconds to appear.
    for ( int tries = 0; tries < 200; tries++ ) {
      for ( Window window : Window.getWindows() ) {
        if ( window instanceof JDialog && window.isShowing() ) {
          JDialog dialog = (JDialog) window;
          List panes = findAll( dialog, JOptionPane.class );
          // The chooser dialog is matched by its title; question and result dialogs are matched by
          // the message of their first option pane.
          if ( text.equals( dialog.getTitle() )
              || !panes.isEmpty() && text.equals( ( (JOptionPane) panes.get( 0 ) ).getMessage() ) ) {
            return dialog;
          }
        }
      }
      Thread.sleep( 100 );
    }
    throw new AssertionError( "no dialog: " + text );
  }

  private void answer( String text, int option ) throws Exception {
    JOptionPane pane = find( dialog( text ), JOptionPane.class );
    // Setting the value on the event dispatch thread closes the pane's dialog as if that button
    // had been pressed.
    SwingUtilities.invokeAndWait( () -> pane.setValue( option ) );
  }

  private <T> T find( Container container, Class<T> type ) {
    // Throws IndexOutOfBoundsException when nothing of the type is found.
    return findAll( container, type ).get( 0 );
  }

  /**
   * Depth-first: a matching component is listed before its descendants, and a matching container
   * is still searched inside.
   */
  private <T> List<T> findAll( Container container, Class<T> type ) {
    List<T> found = new ArrayList<T>();
    for ( Component child : container.getComponents() ) {
      if ( type.isInstance( child ) ) {
        found.add( type.cast( child ) );
      }
      if ( child instanceof Container ) {
        found.addAll( findAll( (Container) child, type ) );
      }
    }
    return found;
  }

}

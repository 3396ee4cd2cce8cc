/*
 * Drives the graphical mode: it resolves the hosts file path from the properties file or, failing
 * that, from a file chooser, then parses that file and opens the group selection window. Resolving
 * the path may save the chosen path to the default properties file in the user's home directory.
 * Failures to find or parse the hosts file end in an error dialog and process exit.
 */
package info.syledex.hostsswitcher;

import info.syledex.hostsswitcher.common.HostsFileHandler;
import info.syledex.hostsswitcher.common.PropertiesHandler;

import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class GuiProcessor implements Processor {

  private PropertiesHandler propHandler;
  private HostsFileHandler hostsHandler;
  private String hostsFilePath;
  private JFileChooser fileChooser;

  @Override
  public void process( String propPath ) {

    hostsFilePath = findHostsFilePath(propPath);

    // Reached when the properties held no path and the chooser was cancelled, since
    // findHostsByFileChooser then returns the empty string.
    if ( hostsFilePath == null || hostsFilePath.equals("") ) {
      showHostsErrorMessage( "Not Found" );
      System.exit( 9 );
    }

    try {

      hostsHandler = new HostsFileHandler( hostsFilePath );
      HostsSwitcherGuiPanel mainPanel = new HostsSwitcherGuiPanel( hostsHandler );
      mainPanel.setVisible( true );

     } catch (Exception e) {
       // Covers unreadable files and the group layout errors thrown by the HostsFileHandler
       // constructor; the message goes between the brackets of the dialog text.
       showHostsErrorMessage( e.getMessage() );
       System.exit( 9 );
     }
   }

  private void showHostsErrorMessage(String msg) {
    JOptionPane.showMessageDialog( null,
                                   new StringBuffer("Please select valid Hosts file. [" )
                                       .append(msg).append("]").toString(),
                                   "Error",
                                   JOptionPane.ERROR_MESSAGE );
  }


  /**
   * hostsのファイルパスを通常の処理順で取得します。
   *  -propertiesに保存された設定から読み込み
   *  -失敗したらファイル選択ダイアログで選択
   *
   * @param path デフォルト設定プロパティファイルのパス
   *
   * @return hostsファイルのパス
   */
  private String findHostsFilePath ( String path ) {

    String hostsPath = "";

    try {

      propHandler = new PropertiesHandler( path );
      hostsPath = propHandler.getHostsPath();
      // A missing key gives null and a blanked key gives the empty string; both fall back to the
      // chooser.
      if ( hostsPath == null || hostsPath.equals("") ) {
          hostsPath = findHostsByFileChooser();
        }

    } catch ( IOException e ) {
      // An IOException while loading, such as an absent properties file, also falls back to the
      // chooser.
      hostsPath = findHostsByFileChooser();
    }

    return hostsPath;
  }


  /**
   * ファイル選択ダイアログでファイルを選択します。
   *
   * @return hostsファイルのパス
   */
  private String findHostsByFileChooser() {
    String hostsPath = "";
    fileChooser = new JFileChooser();
    fileChooser.setDialogTitle( "Open The Hosts File" );
    fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
    int result = fileChooser.showOpenDialog( null );
    // Cancelling or closing the dialog leaves hostsPath empty, which process treats as not found.
    if ( result == JFileChooser.APPROVE_OPTION ) {
      hostsPath = fileChooser.getSelectedFile().getAbsolutePath();
      int selection = JOptionPane.showConfirmDialog( null,
                                                     "Save the Hosts Path?",
                                                     "",
                                                     JOptionPane.YES_NO_OPTION );
      if ( selection == JOptionPane.YES_OPTION ) {
        // This handler starts with no loaded properties and targets the home-directory file, not
        // the path given to process, so the saved file holds only hosts.path.
        PropertiesHandler propHandler = new PropertiesHandler();
        propHandler.setHostsPath( hostsPath );
        try {
          propHandler.saveNewProperties();
        } catch (IOException e1) {
          JOptionPane.showMessageDialog( null,
                                         "Writing the properties file is fail.",
                                         "Error",
                                         JOptionPane.ERROR_MESSAGE );
          System.exit(19);
        }
      }
    }

    return hostsPath;
  }


  /**
   * 出力デバッグメッセージ
   * @param s 表示文字列
   */
  private void debug( String s ) {
    System.out.println( new StringBuffer().append(getClass()).append(" DEBUG MSG : ").append( s ));
  }


}

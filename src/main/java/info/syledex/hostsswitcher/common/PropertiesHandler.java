/*
 * Reads and writes the tool's key/value settings, chiefly hosts.path. The path constructor loads
 * an existing file and throws IOException if it cannot be read. The no-argument constructor
 * targets hostsswitcher.properties in the home directory and starts empty. Setters change memory
 * only until saveNewProperties writes every held key to the constructor's path.
 */
package info.syledex.hostsswitcher.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesHandler {

  private String propertiesPath;
  private static final String KEY_HOSTS_PATH = "hosts.path";
  private Properties configProperties = new Properties();

  public PropertiesHandler() {
    this.propertiesPath = new StringBuffer()
    .append(System.getProperty("user.home"))
    .append(System.getProperty("file.separator"))
    .append("hostsswitcher.properties")
    .toString();
  }

  public PropertiesHandler( String _propPath ) throws IOException {

    propertiesPath = _propPath;
    FileInputStream in = new FileInputStream( new File( propertiesPath ) );
    try {
      configProperties.load( in );
    } finally {
      in.close();
    }

  }

  /**
   * hostsファイルのパスを取得します。
   * @return hostsファイルのパス
   */
  public String getHostsPath() {
    // Returns null when the key is absent; callers treat null and the empty string alike as no
    // path set.
    return (String) configProperties.get( KEY_HOSTS_PATH );
  }


  /**
   * hostsファイルのパスを設定します。
   * このメソッドでプロパティが反映されるのは、メモリー上でのみです。
   * ファイルに保存するには、saveNewProperties()メソッドを呼ぶ必要があります。
   * @param hostsPath
   */
  public void setHostsPath( String hostsPath ) {
    configProperties.setProperty( KEY_HOSTS_PATH, hostsPath );
  }


  /**
   * hostsファイルのパスをプロパティファイル(hostsswitcher.properties)から削除します。
   * @throws IOException IO例外 (WRITE FAIL)
   */
  public void resetHostsPath() throws IOException {
    // Blanks the key rather than removing it. On a handler from the no-argument constructor, the
    // saved file then holds only this empty key.
    configProperties.setProperty( KEY_HOSTS_PATH, "" );
    saveNewProperties();
  }


  /**
   * 任意のオプション値を取得します。
   * @param key
   * @return
   */
  public String getOptionPropertyValue( String key ) {
      return configProperties.getProperty( key );
  }

  /**
   * 任意のオプション値を変更します。
   * @param key
   * @param val
   */
  public void setOptionPropertyValue( String key, String val ) {
    configProperties.setProperty(key, val );
  }

  /**
   * プロパティファイル(hostsswitcher.properties)に保存します。
   * @throws IOException プロパティファイルの保存に失敗すると発生
   */
  public void saveNewProperties() throws IOException {

      // Overwrites the whole file; Properties.store also writes the comment line and a timestamp
      // line.
      FileOutputStream out = new FileOutputStream( new File( propertiesPath ) );
      try {
        configProperties.store( out, "Hosts Swithcer Configuration Properties" );
      } finally {
        out.close();
      }

  }

}

/*
 * Entry point that picks the run mode from the arguments. By default it opens the GUI, while
 * -nogui followed by a group name applies that group directly. Both modes receive the properties
 * file path, which defaults to hostsswitcher.properties in the user's home directory and can be
 * replaced with -prop.
 */
package info.syledex.hostsswitcher;

import java.awt.GraphicsEnvironment;

public class HostsSwitcherMain {



  private static boolean isGuiMode = true;
  private static String validatedHostsGroupName = "";
  private static String propPath = new StringBuffer()
                                     .append(System.getProperty("user.home"))
                                     .append(System.getProperty("file.separator"))
                                     .append("hostsswitcher.properties")
                                     .toString();

  public static void main(String[] args) {

    checkTheArguments( args );

    if ( isGuiMode ) {
      // In a headless environment the GUI mode only prints a message and returns without touching
      // any file.
      if ( !GraphicsEnvironment.isHeadless() ) {
        Processor guiProcessor = new GuiProcessor();
        guiProcessor.process( propPath );
      } else {
        System.out.println( "Please run GUI mode in Graphics Environment" );

      }



    } else {

      Processor cmdLineProcessor = new CommandLineProcessor( validatedHostsGroupName );
      cmdLineProcessor.process( propPath );

    }

  }



  /**
   * コマンドライン引数をチェックして処理を分岐します。
   *
   * @param args コマンドライン引数
   */
  private static void checkTheArguments(String[] args) {

    // Options may appear in any order, and a repeated -prop or -nogui keeps the last value. A flag
    // with a missing or empty value prints usage, which exits the process.
    for (int i=0; i < args.length; i++ ) {
      if ( args[i].equals("-nogui") ) {
        isGuiMode = false;
        if ( i+1 < args.length && args[i+1] != null && !args[i+1].equals("") ) {
          validatedHostsGroupName = args[i+1];
        } else {
          printUsageMessage();
        }
      } else if ( args[i].equals("-prop") ) {
        if ( i+1 < args.length && args[i+1] != null && !args[i+1].equals("") ) {
          propPath = args[i+1];
        } else {
          printUsageMessage();
        }
      } else if ( args[i].equals("-help") ) {
        printUsageMessage();
      }
    }

  }


  /**
   * 使い方の表示
   */
  private static void printUsageMessage() {
    System.out.println(
        "usage: java -jar hostsswitcher.jar [-nogui \"切り替え対象名\"] [-prop \"設定プロパティーパス\"]\n" +
        "   -nogui : コマンドラインモードで起動. 引数に切り替え対象名を指定(必須).\n" +
        "   -prop  : 任意のプロパティーファイルを読み込み" +
        "(指定しない場合は、<ユーザーホームディレクトリ>/hostsswitcher.properties)" );
    System.exit(0);
  }




}

/*
 * Loads the hosts file into memory and toggles named blocks in it. The constructor keeps every
 * line in dataLines and records each block's keyword in menuLines. edit then comments or
 * uncomments data lines inside the blocks, and writeNewHosts overwrites the file with the edited
 * lines. edit changes memory only, so writeNewHosts must follow for a change to reach the file.
 */
package info.syledex.hostsswitcher.common;

import info.syledex.hostsswitcher.HostsSwitcherException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HostsFileHandler {

  private List dataLines = new ArrayList();
  private List menuLines = new ArrayList();
  private String hostsPath;

  /**
   * @throws Exception
   *
   */
  public HostsFileHandler( String _hostsPath ) throws Exception {

    hostsPath = _hostsPath;
    File hosts = new File( hostsPath );
    BufferedReader reader = null;
    String line;

    try {

      reader  = new BufferedReader( new FileReader( hosts) );

      // True between a begin line and its end line. A second begin line before the end, or a file
      // ending inside a block, is rejected. Repeated keywords across blocks are accepted, and an
      // end line outside a block is kept as ordinary text.
      boolean isAnalyzeLine = false;
      while ( ( line = reader.readLine() ) != null ) {
        dataLines.add( line );
        if ( LineAnalyzer.isBeginLine( line ) ) {
          if ( !isAnalyzeLine ) {
            menuLines.add( LineAnalyzer.getTargetKeyWord( line ) );
            isAnalyzeLine = true;
          } else {
            throw new HostsSwitcherException( "Groups Definitions Error" );
          }
        } else if ( isAnalyzeLine && LineAnalyzer.isEndLine( line ) )  {
          isAnalyzeLine = false;
        }
      }

      if ( isAnalyzeLine ) {
        throw new Exception( "Groups Definitions Error" );
      }

    } catch ( FileNotFoundException e ) {
      throw e;
    } catch ( IOException e ) {
      throw e;
    } catch (Exception e) {
      throw e;
    } finally {
      try {
        if ( reader != null ) {
          reader.close();
        }
      } catch ( IOException e ) {
        throw e;
      }
    }

  }

  /**
   * List to contain the menu string list
   *
   * @return menuLines list
   */
  public List getMenuLines() {

    return menuLines;

  }

  /**
   * Rewrite the hosts file.
   *
   * @throws IOException
   */
  public void writeNewHosts() throws IOException {

    File hosts = new File( hostsPath );
    BufferedWriter bufferedWriter = null;

    try {

      // FileWriter truncates the file, and newLine writes the platform line separator, so the
      // original line endings are replaced.
      bufferedWriter = new BufferedWriter( new FileWriter( hosts) );

      Iterator it = dataLines.iterator();
      while ( it.hasNext() ) {
        bufferedWriter.write( (String)it.next() );
        bufferedWriter.newLine();
      }

      } catch ( IOException e ) {
        throw e;
      } finally {
        try {
          if ( bufferedWriter != null ) {
            bufferedWriter.close();
          }
        } catch ( IOException e ) {
          // Closing flushes the last buffered lines, so its failure is thrown to the caller.
          throw e;
        }
      }

  }

  /**
   * parse the hosts line,
   * edit activated or inactivated and then save the dataLines list.
   *
   * @param key
   */
  public void edit ( String key ) {

    // isActivateLine marks being inside a block whose keyword equals key, and both flags are
    // cleared at each end line. Example: with blocks dev and prod and key dev, commented data
    // lines in dev are uncommented and active data lines in prod are commented out. A key matching
    // no block comments out the active lines of every block.
    boolean isActivateLine = false;
    boolean isAnalyzeLine = false;
    String editLine;
    for ( int i=0; i < dataLines.size(); i++ ) {

      editLine = (String)dataLines.get(i);

      if ( LineAnalyzer.isBeginLine( editLine ) ) {

        isAnalyzeLine = true;
        if ( LineAnalyzer.getTargetKeyWord( editLine ).equals( key ) ) {
          isActivateLine = true;
        }
        // Every line is echoed to standard output, edited ones in their new form.
        System.out.println( editLine );


      } else if ( isActivateLine
          && LineAnalyzer.isCommentOutData( editLine ) ) {

        dataLines.set( i , LineAnalyzer.activateLine( editLine ) );
        System.out.println( LineAnalyzer.activateLine(editLine) );


      } else if ( isAnalyzeLine
          && !isActivateLine
          && LineAnalyzer.isActiveData( editLine ) ) {

        dataLines.set( i, LineAnalyzer.inactivateLine( editLine ) );
        System.out.println( LineAnalyzer.inactivateLine(editLine) );

      } else if ( isAnalyzeLine
          && LineAnalyzer.isEndLine( editLine ) ) {

        System.out.println( editLine );

        isAnalyzeLine = false;
        isActivateLine = false;

      } else {
        System.out.println( editLine );

      }

    }

  }



  /**
   * 出力デバッグメッセージ
   * @param s 表示文字列
   */
  private void debug( String s ) {
    System.out.println( new StringBuffer().append(getClass()).append(" DEBUG MSG : ").append( s ));
  }



}

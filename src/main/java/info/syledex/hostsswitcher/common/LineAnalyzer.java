package info.syledex.hostsswitcher.common;

import java.util.regex.Matcher;

/**
 * Static line tests over PatternsDefinition. The tests require the whole line to match, while the
 * extractors only search for a match.
 */
public class LineAnalyzer {



  public LineAnalyzer() {

  }


  /**
   * ブロックの開始行部分かどうか判断します。
   * @param line 判定対象の文字列
   * @return ブロックの開始行だった場合 - true
   *         ブロックの開始行ではない場合 - false
   */
  public static boolean isBeginLine( String line ) {
    return PatternsDefinition.BEGIN_PATT.matcher( line ).matches();
  }

  /**
   * ブロックの終了行部分かどうか判断します。
   * @param line 判定対象の文字列
   * @return ブロックの終了行だった場合 - true
   *         ブロックの終了行ではない場合 - false
   */
  public static boolean isEndLine( String line ) {
    return PatternsDefinition.END_PATT.matcher( line ).matches();
  }

  /**
   * コメントアウトされたデータ行かどうかを判断します。
   * @param line 判定対象の文字列
   * @return コメントアウトされたデータ行の場合 - true
   *         コメントアウトされたデータ行ではない場合 - false
   */
  public static boolean isCommentOutData( String line ) {
    return PatternsDefinition.COMMENTOUTDATA_PATT.matcher( line ).matches();
  }

  /**
   * コメントアウトされていないデータ行かどうかを判断します。
   * @param line 判定対象の文字列
   * @return コメントアウトされていないデータ行の場合 - true
   *         コメントアウトされていないデータ行ではない場合 - false
   */
  public static boolean isActiveData( String line ) {
    return PatternsDefinition.DATALINE_PATT.matcher( line ).matches();
  }

  /**
   * 指定行の文字列をコメントアウトします。
   * @param line 判定対象の文字列
   * @return コメントアウトされた文字列 (\"#\" + 指定行の文字列)
   */
  public static String inactivateLine( String line ) {
    return new StringBuffer().append( '#' ).append( line ).toString();
  }

  /**
   * 指定行のコメントアウトを解除します。
   * @param line 判定対象の文字列
   * @return コメントアウトを解除された文字列 ( "#"を除いた文字列)
   */
  public static String activateLine( String line ) {
    Matcher m = PatternsDefinition.COMMENTOUTDATA_PATT.matcher( line );
    // Returns "" when nothing matches. edit calls this only after isCommentOutData, so a match
    // exists there.
    if ( m.find() )
      return m.group(2);
    else
      return "";
  }

  /**
   * 指定行のキーワード部分を返します。
   * @param line 判定対象の文字列
   * @return キーワード部分の文字列を返します。
   */
  public static String getTargetKeyWord( String line ) {
    Matcher m = PatternsDefinition.BEGIN_PATT.matcher( line );
    // Returns "" for a line that is not a begin line.
    if ( m.find() )
      return m.group(1);
    else
      return "";
  }

}

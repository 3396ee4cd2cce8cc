package info.syledex.hostsswitcher.common;

import java.util.regex.Pattern;

/**
 * Line patterns of a hosts file with groups. A group runs from "#BEGIN name" to "#END"; both are
 * comments to the system resolver.
 */
public class PatternsDefinition {

  /**
   * An IPv4 or IPv6 address, then one or more host names, then an optional "#" comment.
   */
  private static final String DATALINE =
      "\\s*(?:\\d{1,3}(?:\\.\\d{1,3}){3}|[0-9A-Fa-f]*:[0-9A-Fa-f]*:[0-9A-Fa-f:.]*(?:%\\S+)?)"
      + "(?:\\s+[^\\s#]+)+\\s*(?:#.*)?";

  /** Begin line, group 1 is the group name: "#BEGIN name". */
  public static final Pattern BEGIN_PATT = Pattern.compile( "#\\s*BEGIN\\s+(\\S+)\\s*" );

  /** End line: "#END", optionally followed by the group name. */
  public static final Pattern END_PATT = Pattern.compile( "#\\s*END(?:\\s+.*)?" );

  /** Commented-out data line, group 2 is the entry behind the "#". */
  public static final Pattern COMMENTOUTDATA_PATT = Pattern.compile( "(#)(" + DATALINE + ")" );

  /** Active data line. */
  public static final Pattern DATALINE_PATT = Pattern.compile( DATALINE );

}

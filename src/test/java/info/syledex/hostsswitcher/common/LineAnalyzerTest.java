/*
 * Tests the static classifiers of LineAnalyzer, which rest on PatternsDefinition. Group markers,
 * active data, commented-out data and plain comments must fall into separate classes, and toggling
 * a data line must be lossless.
 */
package info.syledex.hostsswitcher.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LineAnalyzerTest {

  @Test
  public void markersNameTheGroupAndAreNeitherDataNorEachOther() {
    assertTrue( LineAnalyzer.isBeginLine( "#BEGIN dev" ) );
    // A space after "#" is allowed, and the name after BEGIN is returned.
    assertEquals( "dev", LineAnalyzer.getTargetKeyWord( "# BEGIN dev" ) );
    assertTrue( LineAnalyzer.isEndLine( "#END" ) );
    assertTrue( LineAnalyzer.isEndLine( "#END dev" ) );
    assertFalse( LineAnalyzer.isBeginLine( "#END dev" ) );
    for ( String marker : new String[] { "#BEGIN dev", "#END dev" } ) {
      assertFalse( marker, LineAnalyzer.isCommentOutData( marker ) );
      assertFalse( marker, LineAnalyzer.isActiveData( marker ) );
    }
  }

  @Test
  public void dataLinesToggleAndComeBackUnchanged() {
    String v4 = "192.0.2.1 api.test www.test # live";
    String v6 = "::1 ip6.test";
    assertTrue( LineAnalyzer.isActiveData( v4 ) );
    assertTrue( LineAnalyzer.isActiveData( v6 ) );
    // An address with no host name is not data, because the pattern needs at least one host.
    assertFalse( LineAnalyzer.isActiveData( "192.0.2.1" ) );
    assertFalse( LineAnalyzer.isCommentOutData( v4 ) );
    assertTrue( LineAnalyzer.isCommentOutData( LineAnalyzer.inactivateLine( v6 ) ) );
    // Commenting out and reactivating returns the exact original text, trailing comment included.
    assertEquals( v4, LineAnalyzer.activateLine( LineAnalyzer.inactivateLine( v4 ) ) );
  }

  @Test
  public void ordinaryCommentIsNoLineOfAGroup() {
    // The text after "#" does not start with an address, so the line is neither a marker nor data.
    String comment = "# my notes";
    assertFalse( LineAnalyzer.isBeginLine( comment ) );
    assertFalse( LineAnalyzer.isEndLine( comment ) );
    assertFalse( LineAnalyzer.isCommentOutData( comment ) );
    assertFalse( LineAnalyzer.isActiveData( comment ) );
  }

}

/*
 * Window that lists the hosts file's group keywords in a combo box and applies the chosen one. The
 * constructor takes the parsed HostsFileHandler and appends an extra entry meant to disable all
 * groups. Only then does it build the widgets, because the combo box copies the list when it is
 * created. Each Edit click rewrites the handler's in-memory lines and writes the whole file; the
 * file is not re-read, so later edits build on earlier ones.
 */
package info.syledex.hostsswitcher;

import info.syledex.hostsswitcher.common.HostsFileHandler;
import info.syledex.hostsswitcher.common.PropertiesHandler;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HostsSwitcherGuiPanel extends JFrame {

  private JPanel jContentPane = null;
  private JComboBox hostsGroupsComboBox = null;
  private JLabel descriptionLabel = null;
  private JButton editButton = null;
  private JButton closeButton = null;
  private HostsFileHandler hostsFileHandler;
  private List comboBoxItemsList;

  /**
   * This method initializes hostsGroupsComboBox
   *
   * @return javax.swing.JComboBox
   */
  private JComboBox getHostsGroupsComboBox() {
    if (hostsGroupsComboBox == null) {
      // toArray takes a snapshot, so entries added to comboBoxItemsList after this call would not
      // appear.
      hostsGroupsComboBox = new JComboBox( comboBoxItemsList.toArray() );
      hostsGroupsComboBox.setBounds(new Rectangle(35, 60, 200, 25));
      hostsGroupsComboBox.setVisible(true);
    }
    return hostsGroupsComboBox;
  }

  /**
   * This method initializes editButton
   *
   * @return javax.swing.JButton
   */
  private JButton getEditButton() {
    if (editButton == null) {
      editButton = new JButton();
      editButton.setLocation(new Point(21, 134));
      editButton.setText("Edit");
      editButton.setSize(new Dimension(90, 25));
      editButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {

          // The selected item can be the appended sentinel. For that key, edit finds no block
          // carrying the keyword unless a group is actually named so, and every group's active
          // lines are commented out while none are enabled.
          String group = (String)hostsGroupsComboBox.getSelectedItem();

          try {

            hostsFileHandler.edit( group );
            hostsFileHandler.writeNewHosts();
            JOptionPane.showMessageDialog( null,
                                           "Success",
                                           "Success",
                                           JOptionPane.INFORMATION_MESSAGE );

          } catch (Exception e1) {
            JOptionPane.showMessageDialog( null,
                                           new StringBuffer("Fail to write new hosts file. [")
                                           .append(e1.getMessage()).append("]").toString(),
                                           "Error",
                                           JOptionPane.ERROR_MESSAGE );
          }

        }
      });
    }
    return editButton;
  }

  /**
   * This method initializes closeButton
   *
   * @return javax.swing.JButton
   */
  private JButton getCloseButton() {
    if (closeButton == null) {
      closeButton = new JButton();
      closeButton.setLocation(new Point(181, 134));
      closeButton.setText("Close");
      closeButton.setSize(new Dimension(90, 25));
      closeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          HostsSwitcherGuiPanel.this.dispose();
          System.exit(0);
        }
      });
    }
    return closeButton;
  }

  /**
   * This is the default constructor
   * @param _hostsFileHandler
   */
  public HostsSwitcherGuiPanel(HostsFileHandler _hostsFileHandler) {

    hostsFileHandler = _hostsFileHandler;

    // getMenuLines hands back the handler's own list, so the sentinel added below also lands in
    // the handler's menu list.
    comboBoxItemsList = hostsFileHandler.getMenuLines();

    // With no groups, hosts.path is blanked in the home-directory properties file, so the next
    // start asks for a file again. The finally block exits with 39 whether or not that save
    // worked.
    if (comboBoxItemsList.size() <= 0) {
      try {
        PropertiesHandler ph = new PropertiesHandler();
        ph.resetHostsPath();
        JOptionPane.showMessageDialog( null,
                                       "No valid groups are found.",
                                       "Error",
                                       JOptionPane.ERROR_MESSAGE );
      } catch (Exception e) {
        JOptionPane.showMessageDialog( null,
                                       new StringBuffer("Properties File Error [")
                                           .append(e.getMessage())
                                           .append("]").toString(),
                                       "Error",
                                       JOptionPane.ERROR_MESSAGE );
      } finally {
        System.exit(39);
      }
    }

    comboBoxItemsList.add("<Invalidate All Groups>");

    initialize();
  }

  /**
   * This method initializes this
   *
   * @return void
   */
  private void initialize() {

    this.setSize(300, 200);
    // The frame's close box ends the process just as the Close button does.
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.setContentPane(getJContentPane());
    this.setTitle("HostsSwitcher");

    // Centres the 300x200 window: on a 1920x1080 screen the top-left corner lands at (810, 440).
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation( ( ( d.width - getSize().width ) / 2 ),
                      ( ( d.height - getSize().height ) / 2 ) );

  }

  /**
   * This method initializes jContentPane
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {

      descriptionLabel = new JLabel();
      descriptionLabel.setBounds(new Rectangle(7, 20, 278, 20));
      descriptionLabel.setText("Please choose the group name for a change.");

      jContentPane = new JPanel();
      // A null layout means the bounds set on each widget place it absolutely within the frame.
      jContentPane.setLayout(null);
      jContentPane.add(getHostsGroupsComboBox(), null);
      jContentPane.add(descriptionLabel, null);
      jContentPane.add(getEditButton(), null);
      jContentPane.add(getCloseButton(), null);

    }

    return jContentPane;
  }

}

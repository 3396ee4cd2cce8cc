package info.syledex.hostsswitcher.common;

public class HostsLockAdministrator {

  /**
   * コンストラクター
   * @param path 対象ファイルパス
   */
  private HostsLockAdministrator ( String path ) {
  }

}

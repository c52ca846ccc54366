package app.install;

/**
 * 接收应用安装后通知的监听者,
 * 只要实现此接口即可
 */
public interface PackageObserver {
    /**
     * 当有应用安装时调用
     */
    void onPackageChanged(String packageName);
}

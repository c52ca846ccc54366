/*
 * Receives the result of the binding that DownloadManager2.bindService requested and wires the
 * manager to the service.
 */
package com.jalnotra.assistant.download;

import app.common.log.Logger;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadServiceConnection implements ServiceConnection {

  final DownloadManager2 manager;

  DownloadServiceConnection(DownloadManager2 manager) {
    this.manager = manager;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {

    Intrinsics.checkParameterIsNotNull(name, "name");

    // A null binder leaves the manager unbound, so its next bindService call tries again.
    if (binder != null) {

      Logger.log("DownloadManager", "onServiceConnected: 绑定下载服务成功");
      // asInterface returns the local object when the service runs in the same process, and a
      // proxy otherwise.
      IDownloadManager service = IDownloadManager.Stub.asInterface(binder);

      if(service != null)
      {
        // The service is stored before the callback is registered, and mBound is set last.
        DownloadManager2.setService(manager, service);

        IDownloadManager downloadService = DownloadManager2.getService(manager);
        if (downloadService == null) Intrinsics.throwNpe();
        downloadService.register(DownloadManager2.getCallback(manager));
        DownloadManager2.setBound(manager, true);
      }
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // Only logs; the manager's mService and mBound keep their old values.
    Intrinsics.checkParameterIsNotNull(name, "name");
    Logger.log("DownloadManager", "onServiceDisconnected: 解除绑定下载服务");
  }

}

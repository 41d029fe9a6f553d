/*
 * A WorkManager worker that makes one no-argument call on the handle fetched in its constructor
 * and reports success, or failure if that call throws RemoteException; it reads no input data.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.RemoteException;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import t4.k_2;

import app.ads.bridge.cy;
import app.ads.bridge.qv;

public class OfflinePingSender extends Worker {

  public final cy z;

  public OfflinePingSender(Context context, WorkerParameters params) {
    super(context, params);
    this.z = k_2.f.b.e(context, new qv());
  }

  @Override
  public final Result doWork() {
    try {
      z.e();
      return new Result.Success();
    } catch (RemoteException e) {
      return new Result.Failure();
    }
  }
}

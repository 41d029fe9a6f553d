/*
 * A WorkManager worker that reads the "uri" and "gws_query_id" strings from its input data and
 * passes them, with the wrapped application context, to the handle fetched in its constructor; a
 * RemoteException ends the work as a failure, otherwise it succeeds.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.RemoteException;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import t4.k_2;

import app.ads.bridge.cy;
import app.ads.bridge.qv;

import v5.b_2;

public class OfflineNotificationPoster extends Worker {

  public final cy z;

  public OfflineNotificationPoster(Context context, WorkerParameters params) {
    super(context, params);
    this.z = k_2.f.b.e(context, new qv());
  }

  @Override
  public final Result doWork() {
    // Data.getString returns null for an absent key, and such a null is passed on unchanged.
    String clickLink = this.getInputData().getString("uri");
    String query = this.getInputData().getString("gws_query_id");

    try {
      z.M0(new b_2<>(this.getApplicationContext()), clickLink, query);
      return new Result.Success();
    } catch (RemoteException e) {
      return new Result.Failure();
    }
  }
}

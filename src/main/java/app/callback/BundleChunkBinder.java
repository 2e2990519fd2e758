package app.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import collect.u_2;

public final class BundleChunkBinder extends Binder {

  /**
   * The maximum number of bytes written into one reply: {@link IBinder#getSuggestedMaxIpcSizeBytes()}
   * on API 30 and above, 64Kb otherwise.
   */
  public static final int maxChunkBytes = c7.e0_2.a >= 30
      ? IBinder.getSuggestedMaxIpcSizeBytes()
      : 64 * 1024;

  public final u_2<Bundle> bundles;

  /** Creates a new instance. */
  public BundleChunkBinder(ArrayList<Bundle> listOfBundles) {
    this.bundles = u_2.j(listOfBundles);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Only FIRST_CALL_TRANSACTION is served; other codes get Binder's default handling.
    if (code != IBinder.FIRST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    } else if (reply == null) {
      return false;
    }

    // Fills the reply Parcel with the bundles from the requested index until the chunk size is reached.
    int listSize = bundles.size();
    // The caller sends the index to resume from, so each call returns the next chunk.
    int index = /* fromIndex= */ data.readInt();
    // Size is checked before each write, so the last bundle may push a chunk past maxChunkBytes.
    while (index < listSize && reply.dataSize() < maxChunkBytes) {
      reply.writeInt(/* val= */ 1); // Signal next bundle is available.
      reply.writeBundle(bundles.get(index));
      index++;
    }
    // 2: more bundles remain, 0: end of list.
    reply.writeInt(/* val= */ index < listSize ? 2 : 0);
    return true;
  }
}

/*
 * Turns each MeasurementService call into a binder transaction on the wrapped IBinder. Every
 * method gets a parcel from the base class, writes its arguments in a fixed order and sends it
 * under a numeric transaction code. Calls with no result go one-way, while the others read the
 * value out of the reply parcel and recycle it before returning. Argument order and codes form the
 * wire contract with the remote service, so neither can change on one side alone.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import internal.BinderProxy;
import internal.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

// Client-side proxy for the remote IMeasurementService binder.
public final class MeasurementServiceClient
        extends BinderProxy
        implements MeasurementService {
  /**
   * The descriptor string names the remote interface this proxy speaks to and must match the
   * interface the remote side implements.
   */
  public MeasurementServiceClient(IBinder delegate) {
    super(delegate, "com.google.android.gms.measurement.internal.IMeasurementService");
  }

  @Override
  public final void logEvent(EventParcel eventParcel, AppMetadata appMetadata) throws RemoteException {
    // The event is written first and the app metadata second; the service reads them back by
    // position, so swapping these two lines would make it decode the wrong types.
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, eventParcel);
    ParcelUtils.writeParcelable(parcel, appMetadata);
    // This goes through transactOneWay, so there is no reply parcel to read or recycle here.
    transactOneWay(1, parcel);
  }

  @Override
  public final void beginSession(AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appMetadata);
    transactOneWay(6, parcel);
  }

  @Override
  public final String getAppInstanceId(AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appMetadata);
    // transactForResult hands back the reply parcel, and the string is read before recycle because
    // a recycled parcel may be reused and must not be read again.
    final Parcel recycled = transactForResult(11, parcel);
    String returnedValue = recycled.readString();
    recycled.recycle();
    return returnedValue;
  }

  @Override
  public final void resetData(AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appMetadata);
    transactOneWay(4, parcel);
  }

  @Override
  public final void setUserProperty(UserAttributeParcel userAttributeParcel, AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, userAttributeParcel);
    ParcelUtils.writeParcelable(parcel, appMetadata);
    transactOneWay(2, parcel);
  }

  @Override
  public final void performFullUpload(AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appMetadata);
    transactOneWay(20, parcel);
  }

  @Override
  public final void logTimedEvent(long timestamp, String name, String origin, String packageName)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    // Plain values are written directly rather than as parcelables, in the order timestamp, name,
    // origin, package name.
    parcel.writeLong(timestamp);
    parcel.writeString(name);
    parcel.writeString(origin);
    parcel.writeString(packageName);
    transactOneWay(10, parcel);
  }

  @Override
  public final byte[] exportEventBytes(EventParcel eventParcel, String packageName)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, eventParcel);
    parcel.writeString(packageName);
    final Parcel recycled = transactForResult(9, parcel);
    // createByteArray reads a length-prefixed array from the reply and gives null if the service
    // wrote a null array.
    byte[] event = recycled.createByteArray();
    recycled.recycle();
    return event;
  }

  @Override
  public final void setConsent(Bundle bundle, AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, bundle);
    ParcelUtils.writeParcelable(parcel, appMetadata);
    transactOneWay(19, parcel);
  }

  @Override
  public final void clearConditionalUserProperty(ConditionalUserPropertyParcel conditionalUserPropertyParcel, AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, conditionalUserPropertyParcel);
    ParcelUtils.writeParcelable(parcel, appMetadata);
    transactOneWay(12, parcel);
  }

  @Override
  public final List getConditionalUserPropertiesByApp(String packageName, String origin, String name)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    parcel.writeString(null);
    parcel.writeString(origin);
    parcel.writeString(name);
    final Parcel recycled = transactForResult(17, parcel);
    // createTypedArrayList rebuilds each element through the parcel's CREATOR, and a null list
    // written by the service comes back as null rather than empty.
    List<ConditionalUserPropertyParcel> returnedValue = recycled.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
    recycled.recycle();
    return returnedValue;
  }

  @Override
  public final List getUserPropertiesByApp(String packageName, String origin, String name, boolean value)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    parcel.writeString(null);
    parcel.writeString(origin);
    parcel.writeString(name);
    ClassLoader classLoader = ParcelUtils.classLoader;
    // The boolean is encoded with writeInt, so true becomes 1 and false 0, and it sits after the
    // two strings in the request.
    parcel.writeInt(value ? 1 : 0);
    final Parcel recycled = transactForResult(15, parcel);
    List userProperties = recycled.createTypedArrayList(UserAttributeParcel.CREATOR);
    recycled.recycle();
    return userProperties;
  }

  @Override
  public final List getConditionalUserProperties(String packageName, String origin, AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    parcel.writeString(packageName);
    parcel.writeString(origin);
    // Here the app metadata follows the two strings, under code 16 rather than the by-app
    // variant's 17.
    ParcelUtils.writeParcelable(parcel, appMetadata);
    final Parcel recycled = transactForResult(16, parcel);
    List<ConditionalUserPropertyParcel> conditionalUserProperties = recycled.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
    recycled.recycle();
    return conditionalUserProperties;
  }

  @Override
  public final List getUserProperties(String packageName, String origin, boolean value, AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    parcel.writeString(packageName);
    parcel.writeString(origin);
    ClassLoader classLoader = ParcelUtils.classLoader;
    // The field order is package name, origin, flag, then metadata, so the flag comes before the
    // parcelable, unlike the strings-then-metadata layout of code 16.
    parcel.writeInt(value ? 1 : 0);
    ParcelUtils.writeParcelable(parcel, appMetadata);
    final Parcel recycled = transactForResult(14, parcel);
    List userProperties = recycled.createTypedArrayList(UserAttributeParcel.CREATOR);
    recycled.recycle();
    return userProperties;
  }

  @Override
  public final void finishUpload(AppMetadata appMetadata)
      throws RemoteException {
    final Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appMetadata);
    // Code 18 carries only the metadata and, like the other void calls, expects no reply.
    transactOneWay(18, parcel);
  }
}

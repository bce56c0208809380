/*
 * Rebuilds an AppMetadata from a parcel written in the SafeParcel format. It reads the object
 * header to learn where the payload ends. It then reads field headers until that position, sending
 * each field id to the reader for its type. Ids it does not handle are skipped, so extra fields
 * written by another writer do not break reading. Fields missing from the parcel keep the defaults
 * set before the loop, and ensureAtEnd checks that reading stopped exactly at the payload end.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Holds the end offset of this object's payload, which bounds the loop below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for fields absent from the parcel: fields 9 and 16 default to true, and fields
        // 25 and 26 default to empty strings, not null.
        boolean booleanField9 = true;
        boolean booleanField16 = true;
        String stringField25 = "";
        String stringField26 = "";
        boolean booleanField10 = false;
        int intField15 = 0;
        boolean booleanField18 = false;
        boolean booleanField28 = false;
        long longField6 = 0L;
        long longField7 = 0L;
        long longField13 = 0L;
        long longField14 = 0L;
        long longField22 = 0L;
        long longField29 = 0L;
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField8 = null;
        String stringField12 = null;
        String stringField19 = null;
        Boolean booleanField21 = null;
        ArrayList<String> listField23 = null;
        String stringField24 = null;
        String stringField27 = null;
        // Unlike the other longs, field 11 defaults to Integer.MIN_VALUE widened to a long, not
        // zero.
        long longField11 = -2147483648L;
        while (parcel.dataPosition() < validateObjectHeader) {
            // Each header packs a field id and a size. The id selects the case, and the size lets
            // unknown fields be skipped.
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 6:
                    longField6 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 7:
                    longField7 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 9:
                    booleanField9 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 10:
                    booleanField10 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 11:
                    longField11 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 12:
                    stringField12 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 13:
                    longField13 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 14:
                    longField14 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 15:
                    intField15 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 16:
                    booleanField16 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                // Ids 1, 17 and 20 have no case, so they fall to the default branch and are
                // skipped.
                case 18:
                    booleanField18 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 19:
                    stringField19 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 21:
                    // Read as a Boolean object, so the field stays null when absent, unlike the
                    // primitive boolean fields.
                    booleanField21 = SafeParcelReader.readBooleanObject(parcel, readHeader);
                    break;
                case 22:
                    longField22 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 23:
                    // Field 23 is the only list-valued field; it stays null when absent.
                    listField23 = SafeParcelReader.createStringList(parcel, readHeader);
                    break;
                case 24:
                    stringField24 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 25:
                    stringField25 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 26:
                    stringField26 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 27:
                    stringField27 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 28:
                    booleanField28 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 29:
                    longField29 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                default:
                    // Skips past the field using the size in its header, keeping the read position
                    // aligned for the next header.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails if the read position is not exactly at the payload end, so a malformed length is
        // caught rather than silently ignored.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow ascending field id order, with the skipped ids left out.
        return new AppMetadata(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, booleanField9, booleanField10, longField11, stringField12, longField13, longField14, intField15, booleanField16, booleanField18, stringField19, booleanField21, longField22, listField23, stringField24, stringField25, stringField26, stringField27, booleanField28, longField29);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Gives the framework a typed array of the requested length for bulk unparceling.
        return new AppMetadata[i];
    }
}

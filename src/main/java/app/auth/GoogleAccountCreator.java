/*
 * Rebuilds a GoogleSignInAccount from a SafeParcelable-formatted Parcel, for use as its
 * Parcelable.Creator. createFromParcel reads tagged fields in any order up to the object's end
 * offset, keeps each value in a local, and hands them to the library's factory once the whole
 * object has been consumed. newArray supplies typed arrays for parcel array reads.
 */
package app.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashSet;

public final class GoogleAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the absolute parcel position where this object's data ends, so the
        // loop below stops there even if more data follows in the parcel.
        int v = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String id = null;
        String tokenId = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        long expirationTimeSecs = 0;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> grantedScopes = null;
        String field11Value = null;
        String field12Value = null;
        // Each iteration reads one tag int and then the field it describes; a field id that
        // repeats simply overwrites the earlier value.
        while (parcel.dataPosition() < v) {
            int elementTag = parcel.readInt();
            // The low 16 bits of the tag hold the field id (for example tag 0x00040003 gives id 3,
            // tokenId); the high bits carry the payload size that the reader helpers use.
            switch ((char)(elementTag & 65535)) {
                // Unknown ids are skipped by their encoded size, so parcels with extra fields
                // still parse.
                default: SafeParcelReader.skipUnknownField(parcel, elementTag); break;
                case 1: versionCode = SafeParcelReader.readInt(parcel, elementTag); break;
                case 2: id = SafeParcelReader.createString(parcel, elementTag); break;
                case 3: tokenId = SafeParcelReader.createString(parcel, elementTag); break;
                case 4: email = SafeParcelReader.createString(parcel, elementTag); break;
                case 5: displayName = SafeParcelReader.createString(parcel, elementTag); break;
                case 6: photoUrl = (Uri) SafeParcelReader.createParcelable(parcel, elementTag, Uri.CREATOR); break;
                case 7: serverAuthCode = SafeParcelReader.createString(parcel, elementTag); break;
                case 8: expirationTimeSecs = SafeParcelReader.readLong(parcel, elementTag); break;
                case 9: obfuscatedIdentifier = SafeParcelReader.createString(parcel, elementTag); break;
                case 10: grantedScopes = SafeParcelReader.createTypedList(parcel, elementTag, Scope.CREATOR); break;
                case 11: field11Value = SafeParcelReader.createString(parcel, elementTag); break;
                case 12: field12Value = SafeParcelReader.createString(parcel, elementTag); break;
            }
        }
        // Verifies the read position landed exactly on the end offset, failing on a malformed
        // parcel rather than returning a half-read account.
        SafeParcelReader.ensureAtEnd(parcel, v);
        // Fields that never appeared keep their defaults of null or 0. The library's constructor is
        // not public, so its public factory builds the account (fields 11 and 12 are the given and
        // family name; versionCode and serverAuthCode are not taken by the factory).
        return GoogleSignInAccount.zaa(id, tokenId, email, displayName, field11Value, field12Value, photoUrl, expirationTimeSecs,
                obfuscatedIdentifier, grantedScopes == null ? new HashSet<Scope>() : new HashSet<Scope>(grantedScopes));
    }

    @Override
    public final Object[] newArray(int qty) {
        // Element type is GoogleSignInAccount so arrays built by the framework can be cast to that
        // type.
        return new GoogleSignInAccount[qty];
    }
}

package app.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.o(parcel);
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
        // Reads tagged fields until the parcel position reaches v, so fields may come in any
        // order.
        while (parcel.dataPosition() < v) {
            int elementTag = parcel.readInt();
            // The low 16 bits of each tag are the field number, from 0 to 65535; numbers other
            // than 1 to 12 take the default branch.
            switch ((char)(elementTag & 65535)) {
                default: SafeParcelReader.n(elementTag, parcel); break;
                case 1: versionCode = SafeParcelReader.j(elementTag, parcel); break;
                case 2: id = SafeParcelReader.c(elementTag, parcel); break;
                case 3: tokenId = SafeParcelReader.c(elementTag, parcel); break;
                case 4: email = SafeParcelReader.c(elementTag, parcel); break;
                case 5: displayName = SafeParcelReader.c(elementTag, parcel); break;
                case 6: photoUrl = (Uri) SafeParcelReader.b(parcel, elementTag, Uri.CREATOR); break;
                case 7: serverAuthCode = SafeParcelReader.c(elementTag, parcel); break;
                case 8: expirationTimeSecs = SafeParcelReader.k(elementTag, parcel); break;
                case 9: obfuscatedIdentifier = SafeParcelReader.c(elementTag, parcel); break;
                case 10: grantedScopes = SafeParcelReader.f(parcel, elementTag, Scope.CREATOR); break;
                case 11: field11Value = SafeParcelReader.c(elementTag, parcel); break;
                case 12: field12Value = SafeParcelReader.c(elementTag, parcel); break;
            }
        }
        SafeParcelReader.g(v, parcel);
        // Fields that never appeared keep their defaults of null or 0; the arguments follow field
        // numbers 1 to 12.
        return new GoogleSignInAccount(versionCode, id, tokenId, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, field11Value, field12Value);
    }

    @Override
    public final Object[] newArray(int qty) {
        // Returns an array of qty empty slots for the Parcelable framework to fill.
        return new GoogleSignInAccount[qty];
    }
}

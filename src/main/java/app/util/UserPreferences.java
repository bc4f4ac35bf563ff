/*
 * Keeps a profile in USER_PREF as a JSON string under account, written raw by setAccount and
 * parsed back by getProfile. Every profile getter re-reads and re-parses that string and, when no
 * profile is stored, returns a fallback: an empty string for text, 0 for ids, level and amount,
 * and -1 for the place of supply. getPreferences exposes the same file so setters and other
 * readers share its keys.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixdato.calbebex.model.currency.Currency;
import com.ixdato.calbebex.model.user.Profile;

import java.util.List;

import app.json.JsonMapper;

public class UserPreferences {
    public static Profile getProfile(Context context) {
        // Returns null when account was never written; otherwise the stored string goes to the
        // mapper unchecked.
        return context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).contains("account") ?
                new JsonMapper().fromJson(context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("account", ""), Profile.class) : null;

    }
    public static SharedPreferences getPreferences(Context context) {
        // The same file getProfile reads.
        return context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
    }

    /**
     * Stores the string as given; getProfile later maps it to Profile, so the caller supplies the
     * JSON.
     */
    public static void setAccount(Context context, String Account) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account", Account);
        editor.commit();
    }

    public static void setSoftware(Context context, List<String> ApiVersion) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The list is serialised to a JSON string; nothing in this class reads software back.
        editor.putString("software", new JsonMapper().toJson(ApiVersion));
        editor.commit();
    }

    /**
     * Only a missing profile maps to ""; the profile's own value is returned unchecked, unlike
     * getAssignBrand, getParentName and getCurrencyDecimalCode, which also replace a null or empty
     * value.
     */
    public static String getEmail(Context context) {
        Profile profile = getProfile(context);
        if (profile != null) {
            return profile.getEmail();
        }
        return "";
    }

    public static String getGstType(Context context) {
        Profile userDetails = getProfile(context);
        if (userDetails != null) {
            return userDetails.getGstType();
        }
        return "";
    }

    public static int getAccountId(Context context) {
        Profile userDetails = getProfile(context);
        if (userDetails != null) {
            return userDetails.getAccountId();
        }
        return 0;
    }

    public static String getName(Context context) {
        Profile userDetails = getProfile(context);
        if (userDetails != null) {
            return userDetails.getName();
        }
        return "";
    }


    /**
     * -1 marks no stored profile, distinct from the 0 fallback the other id getters use.
     */
    public static Integer getPlaceOfSupplyId(Context context) {
        Profile userDetails = getProfile(context);
        if (userDetails != null) {
            return userDetails.getPlaceOfSupplyId();
        }
        return -1;
    }


    public static String getAssignBrand(Context context) {
        Profile profile = getProfile(context);
        return profile != null && profile.getAssignBrand() != null ? profile.getAssignBrand(): "";
    }

    public static Integer getLevel(Context context) {
        Profile profile = getProfile(context);
        if (profile != null) {
            return profile.getLevel();
        }
        return 0;
    }

    public static double getOutstandingAmount(Context context) {
        Profile profile = getProfile(context);
        if (profile != null) {
            return profile.getOutstandingAmount();
        }
        return 0;
    }

    public static String getOutstandingDate(Context context) {
        Profile profile = getProfile(context);
        if (profile != null) {
            return profile.getOutstandingDate();
        }
        return "";
    }

    public static int getParentId(Context context) {
        Profile profile = getProfile(context);
        // Checks both the profile and its parent for null before unboxing, giving 0 if either is
        // missing.
        return profile != null && profile.getParent() != null ? profile.getParent(): 0;
    }

    public static String getParentName(Context context) {
        Profile profile = getProfile(context);
        // TextUtils.isEmpty treats null and "" alike, so both yield "".
        return profile != null && !TextUtils.isEmpty(profile.getParentName()) ? profile.getParentName(): "";
    }

    public static String getCurrencyDecimalCode(Context context) {
        Profile profile = getProfile(context);
        return profile != null && !TextUtils.isEmpty(profile.getCurrencyDecimalCode()) ? profile.getCurrencyDecimalCode(): "";
    }
    public static Currency getCurrency(Context context) {
        Profile profile = getProfile(context);
        // The id falls back to "", and the decimal code comes from getCurrencyDecimalCode, which
        // parses the profile a second time; a Currency is returned even when no profile exists.
        String currencyId = profile != null && !TextUtils.isEmpty(profile.getCurrencyId()) ? profile.getCurrencyId(): "";
        return new Currency(currencyId, "", UserPreferences.getCurrencyDecimalCode(context));
    }

    public static void setGcmId(Context context, String devicetoken) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as its own key, outside the profile JSON.
        editor.putString("gcm_id", devicetoken);
        editor.commit();
    }

    public static String getTenant(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Read straight from the file rather than from the profile, defaulting to "".
        return preferences.getString("file_tenant", "");
    }

    /**
     * 0 (the default, as nothing stores another value) while the local stock is not known to be
     * stale, so the product list checks a cart against it before an order is placed.
     */
    public static Integer getStockUpdated(Context context) {
        return getPreferences(context).getInt("stock_updated", 0);
    }

    public static void setPriceGroupChanged(Context context, boolean isPriceGroupChanged) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_price_group_changed", isPriceGroupChanged);
        editor.commit();
    }

}

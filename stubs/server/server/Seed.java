// Stand-in for the app's server (not served anywhere): loads the content it starts with from reference.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content that the backend stand-in holds when it starts, as a running server already would
 * (the "seed" of reference.json): a few verified users with their certifications and works, a
 * pindan, posts and announcements, merchants' coupons and a user's claim of one.
 * Records that name a "user" (its place in the seed's user list, from 1) belong to that user.
 */
class Seed {

    @SuppressWarnings("unchecked")
    static void load(Store store, JsonObject seed) {
        List<Store.User> users = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            Map<String, Object> fields = new Gson().fromJson(element, LinkedHashMap.class);
            Store.User user = store.newUser((String) fields.get("mobile"), (String) fields.get("nickName"));
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                Object value = field.getValue();
                user.put(field.getKey(), value instanceof Double ? (Object) ((Double) value).intValue() : value);
            }
            users.add(user);
        }
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (String table : new String[]{"works", "pindans", "topics", "certifications", "gioCoupons", "couponClaims"}) {
            for (JsonElement element : seed.getAsJsonArray(table)) {
                Map<String, Object> row = new Gson().fromJson(element, LinkedHashMap.class);
                for (Map.Entry<String, Object> field : row.entrySet()) {
                    if (field.getValue() instanceof Double) {
                        field.setValue(((Double) field.getValue()).intValue());
                    }
                }
                Store.User owner = users.get((Integer) row.remove("user") - 1);
                row.put("userId", owner.id());
                if (table.equals("works")) {
                    row.put("category", owner.get("identity"));
                }
                // a claim names its coupon by its place in the seed's coupon list, from 1
                if (row.containsKey("coupon")) {
                    row.put("couponId", coupons.get((Integer) row.remove("coupon") - 1).get("id"));
                }
                store.insert(table, row);
                if (table.equals("gioCoupons")) {
                    coupons.add(row);
                }
            }
        }
    }
}

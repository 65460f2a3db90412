/*
 * Wraps a translation result list together with from and to values, bound to JSON keys by Gson
 * annotations, and joins the translated texts into one string.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TranslateResponse implements Serializable {

    @SerializedName("trans_result")
    private List<TranslateModel> transResult;
    @SerializedName( "from")
    private String from;
    @SerializedName( "to")
    private String to;

    /**
     * Joins the getDst() values with newlines: entries before the last are skipped when empty, and
     * the last is appended as is with no newline after it. Example: dst values a, empty and b give
     * a and b on two lines, and a list CollectionUtils reports empty gives "".
     */
    public String getTransContent() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(transResult)) {
            for (int i = 0; i < transResult.size(); i++) {
                if (i == transResult.size() - 1) {
                    stringBuilder.append(transResult.get(i).getDst());
                    break;
                }
                if (!TextUtils.isEmpty(transResult.get(i).getDst())) {
                    stringBuilder.append(transResult.get(i).getDst());
                    stringBuilder.append("\n");
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

     /**
      * The class has no setters, so these getters return whatever deserialization stored, or null.
      */
     public List<TranslateModel> getTransResult() {
         return transResult;
     }

     public String getFrom() {
         return from;
     }

     public String getTo() {
         return to;
     }


    @Override
    public String toString() {
        return "TranslateResponse{" +
                "transResult=" + transResult +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                '}';
    }
}

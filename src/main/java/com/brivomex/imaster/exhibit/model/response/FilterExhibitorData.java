/*
 * Carries one question-and-answer filter choice: a question id, the chosen answer ids and tag
 * names, and a next-question id. Instances can pass between Android components as a Parcelable and
 * are also Serializable. The @Expose marks matter only to a Gson instance built to skip unmarked
 * fields.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class FilterExhibitorData implements Parcelable ,Serializable {
    @Expose
    public String questionId;
    @Expose
    public String nextQuestionId;
    @Expose
    public List<String> answerIds;
    @Expose
    public List<String> tagNames;

    /**
     * The platform finds CREATOR by this exact field name and rebuilds each instance through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<FilterExhibitorData> CREATOR
            = new Parcelable.Creator<FilterExhibitorData>() {
        public FilterExhibitorData createFromParcel(Parcel in) {
            return new FilterExhibitorData(in);
        }

        public FilterExhibitorData[] newArray(int size) {
            return new FilterExhibitorData[size];
        }
    };

    public FilterExhibitorData() {
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswerIds(List<String> ids) {
        this.answerIds=ids;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Reads in the same order that writeToParcel writes: questionId, answerIds, tagNames. Changing
     * one order without the other shifts every later field. nextQuestionId is not in the parcel,
     * so it comes back null.
     */
    protected FilterExhibitorData(Parcel in) {
        questionId = in.readString();
        answerIds = in.createStringArrayList();
        tagNames = in.createStringArrayList();

    }

    @Override
    public String toString() {
        return "FilterExhibitorData{" +
                "questionId='" + questionId + '\'' +
                ", nextQuestionId='" + nextQuestionId + '\'' +
                ", answerIds=" + answerIds +
                ", tagNames=" + tagNames +
                '}';
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeStringList(answerIds);
        dest.writeStringList(tagNames);
    }
    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Serializable bean for one label entry that points to a parent entry, carries a leaf flag and may
 * hold sub entries. Two sets of accessors share the same fields. getTagName and getAliasName both
 * use aliasName, getTagId and getQuestionId both use questionId, and getParentTagId and
 * getParentAnswerId both use parentAnswerId. A value written through one name is therefore read
 * back through the other.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;
import java.util.List;

public class ActorLabelListBean implements Serializable {


    /**
     * exhibitionId : 898
     * id : 1152
     * leaf : false
     * parentAnswerId : 1268
     * questionId : 1268
     * sequence : 8
     * subAnswerList : []
     * aliasName : 行政
     */


    private String exhibitionId;
    private String id;
    private String sequence;
    /**
     * questionId : 1268
     * aliasName : 行政
     * leaf : false
     * parentAnswerId : 1268
     */

    private String questionId;
    private String aliasName;
    private boolean leaf;
    private String parentAnswerId;
    /**
     * subAnswerList : []
     */

    private List<Object> subAnswerList;

    /**
     * aliasEnName : None
     */

    private String aliasEnName;
    /**
     * enName : Administration
     */

    private String enName;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getParentAnswerId() {
        return parentAnswerId;
    }

    public void setParentAnswerId(String parentAnswerId) {
        this.parentAnswerId = parentAnswerId;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean; it is null
     * until set. The element type is Object, so Java serialization of the bean succeeds only if
     * every element is itself serializable.
     */
    public List<Object> getSubAnswerList() {
        return subAnswerList;
    }

    public void setSubAnswerList(List<Object> subAnswerList) {
        this.subAnswerList = subAnswerList;
    }

    /**
     * Same field as getAliasName: a tag name set here replaces the alias name.
     */
    public String getTagName() {
        return aliasName;
    }

    public void setTagName(String tagName) {
        this.aliasName = tagName;
    }

    /**
     * The tag id lives in questionId, not in id, so setTagId overwrites the question id, and the
     * id field stays untouched.
     */
    public String getTagId() {
        return questionId;
    }

    public void setTagId(String tagId) {
        this.questionId = tagId;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    /**
     * Same field as getParentAnswerId; the two names are interchangeable for reading and writing.
     */
    public String getParentTagId() {
        return parentAnswerId;
    }

    public void setParentTagId(String parentTagId) {
        this.parentAnswerId = parentTagId;
    }

    public String getAliasEnName() {
        return aliasEnName;
    }

    public void setAliasEnName(String aliasEnName) {
        this.aliasEnName = aliasEnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    /**
     * Prints under the label LabelListResultBean and shows only questionId, aliasName, leaf and
     * parentAnswerId. The ids, sequence, English names and sub answers are left out of the text.
     */
    @Override
    public String toString() {
        return "LabelListResultBean{" +
                "questionId='" + questionId + '\'' +
                ", aliasName='" + aliasName + '\'' +
                ", leaf=" + leaf +
                ", parentAnswerId='" + parentAnswerId + '\'' +
                '}';
    }
}

/*
 * Records three completion flags for a user's exhibition steps: payment, questionnaire and
 * exhibition information. Each flag is false until set.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * The class has no public modifier, so only code in this package can use it.
 */
class ExhibitionUserCompleteState {

    private boolean completePaid; // 支付
    private boolean completeQuestionnaire; // 问卷
    private boolean completeExhibitionRegistration; // 展会信息

    public boolean isCompletePaid() {
        return completePaid;
    }

    public void setCompletePaid(boolean completePaid) {
        this.completePaid = completePaid;
    }

    public boolean isCompleteQuestionnaire() {
        return completeQuestionnaire;
    }

    public void setCompleteQuestionnaire(boolean completeQuestionnaire) {
        this.completeQuestionnaire = completeQuestionnaire;
    }

    public boolean isCompleteExhibitionRegistration() {
        return completeExhibitionRegistration;
    }

    public void setCompleteExhibitionRegistration(boolean completeExhibitionRegistration) {
        this.completeExhibitionRegistration = completeExhibitionRegistration;
    }
}

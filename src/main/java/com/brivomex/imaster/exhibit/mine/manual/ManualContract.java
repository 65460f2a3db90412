/*
 * Declares the two callbacks a manual screen gets from ManualPresenter: data on success, a message
 * on failure.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;

public class ManualContract {

  public interface ManualView {
    void showManual(SourceObtainManualResponse res);

    void showError(String msg);
  }
}

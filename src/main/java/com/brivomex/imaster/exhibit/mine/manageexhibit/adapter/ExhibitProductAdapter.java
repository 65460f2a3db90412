/*
 * Renders each question of a product detail as one row: the question's alias with a full-width
 * colon, and beside it all its answers joined by commas. The Chinese or English names are chosen
 * on every bind by asking the language setting, so a language change shows on the next bind.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.ExbitionRecommendQuestionList;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

public class ExhibitProductAdapter extends BaseQuickAdapter<ExbitionRecommendQuestionList, BaseViewHolder> {


    public ExhibitProductAdapter() {
        super(R.layout.item_exhibitproduc);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExbitionRecommendQuestionList item) {
        bindItem(helper,item);
    }


    /**
     * Both views are looked up inside the row; the question text gets a trailing '：' so the answer
     * text reads as its value.
     */
    protected void bindItem(BaseViewHolder helper, ExbitionRecommendQuestionList item) {
        TextView  name= helper.itemView.findViewById(R.id.exhibit_detail_is_spot_title);
        TextView  isSpot= helper.itemView.findViewById(R.id.exhibit_detail_is_spot);
        if (isChinese()) {
            name.setText( item.getAliasName()+"：");
        } else {
            name.setText( item.getAliasEnName()+"："  );
        }

       // Every answer's name is joined into one text; an empty answer list clears the answer text.
       StringBuilder answers = new StringBuilder();
       for (int i=0;i<item.getAnswerList().size();i++){
           List<ExbitionRecommendQuestionList.AnswerListBean>  answerListBeanList = item.getAnswerList();
           // With answers named A and B, the first pass appends A. The second pass sees a
           // non-empty builder and appends ",B", giving "A,B".
           if (answers.length() > 0) {
               answers.append(",");
           }
           if (isChinese()) {
               answers.append(answerListBeanList.get(i).getAliasName());
           } else {
               answers.append(answerListBeanList.get(i).getAliasEnName());
           }
       }
       isSpot.setText(answers.toString());
    }
    public boolean isChinese() {
        // Returns true only when LanguageUtils reports type 1 for the application instance; every
        // other value falls back to the English alias names.
        if (LanguageUtils.getLanguageType(App.getInstance()) == 1) {
            return true;
        }
        return false;
    }


}

package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;

/**
 * 登录应答中待选择的展会
 */
public class ExhibitionListData extends ExhibitionVO {
}

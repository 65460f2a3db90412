package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;

/**
 * 登录应答中当前展会的信息
 */
public class ExhibitionData extends ExhibitionVO {
}

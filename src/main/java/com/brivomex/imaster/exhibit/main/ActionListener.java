/*
 * Callback with two onAction overloads, told apart by the last argument: a single string value or
 * a list of filter data.
 */
package com.brivomex.imaster.exhibit.main;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public interface ActionListener {

  void onAction(String field, int position, String value);

  void onAction(String tagId, int position, List<FilterExhibitorData> data);
}

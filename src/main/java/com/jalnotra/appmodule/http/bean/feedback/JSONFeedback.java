/*
 * Adds a FeedbackItem list to JSONBase; getData returns it, null if never set.
 */
package com.jalnotra.appmodule.http.bean.feedback;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONFeedback extends JSONBase {
	private List<FeedbackItem> data;

	public List<FeedbackItem> getData() {
		return data;
	}
}

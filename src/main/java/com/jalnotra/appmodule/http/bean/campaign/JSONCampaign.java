/*
 * Carries a server answer whose data field is a list of CampaignItem, next to whatever JSONBase
 * adds.
 */
package com.jalnotra.appmodule.http.bean.campaign;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONCampaign extends JSONBase {
	private List<CampaignItem> data;

	public List<CampaignItem> getData() {
		return data;
	}
}

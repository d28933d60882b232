// Stand-in for com.bugsee.library.data.BugseeAppearance (Bugsee): the report screen's colours.
// Plain: no report screen is shown here.
package com.bugsee.library.data;

public class BugseeAppearance {
    public Integer ReportBackgroundColor;
    public Integer ReportActionBarColor;
    public Integer ReportEditTextBackgroundColor;
    public Integer ReportTextColor;
}

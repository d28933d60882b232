/*
 * Reports whether one question, identified by its long ID, was judged valid. It posts itself
 * through Bus once both fields are set.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_VALIDATE_TRAVEL_PROGRAM_QA_RESPONSE
{
    private final long questionId;
    private final boolean valid;

    public EVENT_VALIDATE_TRAVEL_PROGRAM_QA_RESPONSE(long mQuestionId, boolean mValid)
    {
        questionId = mQuestionId;
        valid = mValid;

        Bus.postEvent(this);
    }

    public boolean isValid() { return valid; }

    public long getQuestionID() { return questionId; }
}

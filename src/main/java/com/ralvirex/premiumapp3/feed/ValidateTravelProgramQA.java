/*
 * Checks a user's answer to a travel program question. performDownload builds two Bundles and
 * passes both to the task builder: a parameters bundle with the question id and answer, and a body
 * that also carries the program id. isSuccess compares the reply status with BaseResult.SUCCESS.
 * getQuestionId lets a handler tell which question the reply belongs to.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.ValidateTravelProgramQAResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class ValidateTravelProgramQA extends BaseClass {

    private static class MetaData {
        private static final String TRAVEL_PROGRAM_ID = "travelProgramId";
        private static final String QUESTION_ID = "questionId";
        private static final String ANSWER = "answer";
    }

    @SerializedName("ValidateTravelProgramQAResult")
    public ValidateTravelProgramQAResult payload;

    public static AsyncTask performDownload(long  travelProgramId,
                                                          long questionId,
                                                          String answer) {
        // The program id goes only in the body, while the question id and the answer go in both
        // bundles.
        Bundle parameters = new Bundle();
        parameters.putLong(MetaData.QUESTION_ID, questionId);
        parameters.putString(MetaData.ANSWER, answer);

        Bundle body = new Bundle();
        body.putLong(MetaData.TRAVEL_PROGRAM_ID, travelProgramId);
        body.putLong(MetaData.QUESTION_ID, questionId);
        body.putString(MetaData.ANSWER, answer);

        Tasks.Builder task_builder = new Tasks.Builder<>(ValidateTravelProgramQA.class);
        task_builder.setUrl(AppGlobals.VALIDATE_TRAVEL_PROGRAM_QA);
        task_builder.setParameters(parameters);
        task_builder.setBody(body);

        return task_builder.execute();
    }

    @Override
    public boolean isSuccess() {
        // This is an exact, case-sensitive match on "SUCCESS", so unlike BaseResult.isSuccess a
        // WARNING status is not accepted.
        return payload != null && payload.info.status.equals(BaseResult.SUCCESS);
    }

    public long getQuestionId() {
        // Reads the inherited parameters bundle using the same key that performDownload fills.
        // Bundle.getLong returns 0 when the key is absent.
        return parameters.getLong(MetaData.QUESTION_ID);
    }
}

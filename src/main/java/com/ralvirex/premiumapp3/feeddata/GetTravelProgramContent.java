package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A travel programme of a travel account. The questions must be answered to book on it.
 */
public class GetTravelProgramContent implements Serializable {
    /**
     * Id of the travel account's payment method.
     */
    @SerializedName(value = "AccountId", alternate = "accountId")
    private int accountId;

    @SerializedName(value = "TravelProgramId", alternate = "travelProgramId")
    private long travelProgramId;

    @SerializedName(value = "Name", alternate = "name")
    private String name;

    @SerializedName(value = "Description", alternate = "description")
    private String description;

    /**
     * Null when the programme has no budget.
     */
    @SerializedName(value = "Budget", alternate = "budget")
    private RemainingBudget budget;

    @SerializedName(value = "ValidationQuestions", alternate = "validationQuestions")
    private ArrayList<ValidationQuestion> validationQuestions = new ArrayList<>();

    public int getAccountId() {
        return accountId;
    }

    public long getTravelProgramId() {
        return travelProgramId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasBalance() {
        return budget != null;
    }

    public RemainingBudget getBudget() {
        return budget;
    }

    public ArrayList<ValidationQuestion> getValidationQuestions() {
        return validationQuestions;
    }

    public boolean hasValidationQuestions() {
        return validationQuestions != null && !validationQuestions.isEmpty();
    }

    /**
     * How a question is answered: pick one of the answers, type the exact answer (shown or hidden)
     * or type anything. Sent by name.
     */
    public enum AnswerMode {
        Select,
        Exact,
        ExactHidden,
        FreeType
    }

    public static class RemainingBudget implements Serializable {
        /**
         * Formatted with its currency.
         */
        @SerializedName(value = "Amount", alternate = "amount")
        private String amount;

        /**
         * A format string with one argument that ends with the amount.
         */
        public int getDisplayString() {
            return R.string.remaining_budget;
        }

        public String getAmount() {
            return amount;
        }
    }

    /**
     * A question and the answer given to it. Valid is null until the answer has been checked.
     */
    public static class ValidationQuestion implements Serializable {
        @SerializedName(value = "Id", alternate = "id")
        private long id;

        @SerializedName(value = "Question", alternate = "question")
        private String question;

        @SerializedName(value = "AnswerMode", alternate = "answerMode")
        private AnswerMode answerMode;

        /**
         * The choices of a Select question.
         */
        @SerializedName(value = "Answers", alternate = "answers")
        private List<String> answers;

        @SerializedName(value = "Answer", alternate = "answer")
        private String answer;

        private transient Boolean valid;

        public long getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public AnswerMode getAnswerMode() {
            return answerMode;
        }

        public List<String> getAnswers() {
            return answers;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public Boolean getValid() {
            return valid;
        }

        public void setValid(Boolean valid) {
            this.valid = valid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ValidationQuestion that = (ValidationQuestion) o;
            return id == that.id && Objects.equals(answer, that.answer);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, answer);
        }
    }
}

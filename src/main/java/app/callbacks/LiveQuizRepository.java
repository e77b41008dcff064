/*
 * Keeps one Firebase Realtime Database listener on the livequiz node of a video and reports each
 * snapshot to a LiveQuizCallback, either as no quiz or as a mapped LiveQuizResponseModel.
 * quizListener and quizVideoId record that listener so a later listenForQuiz or stopListening can
 * detach it from the same node. The other methods store live-quiz progress in shared preferences
 * with synchronous commits. submitAnswer pushes the user's attempt under the quiz's attempts
 * branch.
 */
package app.callbacks;

import android.app.Application;
import android.preference.PreferenceManager;

import com.tornevo.core.model.LiveQuizResponseModel;
import com.tornevo.core.model.LiveQuizSubmitAnswerModel;
import com.google.firebase.database.DataSnapshot;

import app.util.AppUtils;
import app.callback.LiveQuizCallback;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseError;
import logging.Logger;

public class LiveQuizRepository extends BaseViewModel {
    public DatabaseReference database = FirebaseDatabase.getInstance("https://quiz-app.example/").getReference();

    public ValueEventListener quizListener;
    /**
     * Id of the livequiz child that quizListener is attached to; stopListening needs this same id
     * to detach it.
     */
    public String quizVideoId;

    public LiveQuizRepository(Application application) {
        super(application);
    }

    public void listenForQuiz(LiveQuizCallback callback, String videoId) {
        Logger.log("VideoId : "+videoId);
        // A listener set before is removed first, so only the latest one hears its quiz.
        if (quizListener != null) stopListening(quizVideoId);
        quizVideoId = videoId;
        quizListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Logger.log("onCancelled : "+error.toString());
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A null value means the livequiz/<videoId> node does not exist, which the
                // callback receives as no quiz.
                if(snapshot.getValue() == null){
                    Logger.log("No Live Quiz Found");
                    callback.onNoQuiz();
                } else {
                    Logger.log("Hi");
                    LiveQuizResponseModel model  =  CustomClassMapper.convertToCustomClass(snapshot.getValue(),LiveQuizResponseModel.class);
                    callback.onQuizReceived(model);
                }
            }
        };

        // A value listener fires once with the node's current contents and again on every change,
        // so the callback can run many times for one quiz.
        database.child("livequiz").child(videoId).addValueEventListener(quizListener);
    }

    /**
     * Detaches quizListener from livequiz/<videoId>; this must be the id the listener was added
     * under, which listenForQuiz supplies through quizVideoId.
     */
    public void stopListening(String videoId){
        if(quizListener != null)
            database.child("livequiz").child(videoId).removeEventListener(quizListener);
    }

    public String getCurrentQuizId(){
        // Returns "-1" when no live quiz id has been saved.
        return sharedPreferences.getString("CURRENT_LIVE_QUIZ_ID", "-1");
    }

    public void saveCurrentQuizId(String quizId){
        sharedPreferencesEditor.putString("CURRENT_LIVE_QUIZ_ID",  quizId);
        sharedPreferencesEditor.commit();
    }

    public int getLastSelectedAnswer() {
        return sharedPreferences.getInt("LIVE_QUIZ_LAST_SELECTED_ANSWER", -1);
    }

    public int getRightAnswerCount(){
        return sharedPreferences.getInt("LIVE_QUIZ_RIGHT_ANSWER_COUNT", 0);
    }

    public void saveRightAnswerCount(int count){
        sharedPreferencesEditor.putInt("LIVE_QUIZ_RIGHT_ANSWER_COUNT",  count);
        sharedPreferencesEditor.commit();
    }

    public String getLastQuestionId(){
        return sharedPreferences.getString("LIVE_QUIZ_LAST_QUESTION_ID", "");
    }

    public void saveLastQuestionId(String id){
        sharedPreferencesEditor.putString("LIVE_QUIZ_LAST_QUESTION_ID",  id);
        sharedPreferencesEditor.commit();
    }

    public void submitAnswer(String currentQuizId, String questionId) {
        // An empty question id skips the submission, so no attempt is written.
        if(!AppUtils.isEmpty(questionId)){
            LiveQuizSubmitAnswerModel answer = new LiveQuizSubmitAnswerModel(
                    session.getUserId(),
                    PreferenceManager.getDefaultSharedPreferences(session.context).getString("username", ""),
                    session.getName(),
                    session.getEmail(),
                    session.getPhone(),
                    System.currentTimeMillis()
                    );
            Logger.log(answer.toString()+" , Quiz Id : "+currentQuizId+" , Question Id : "+questionId);
            // push() creates a new unique child under attempts/<questionId>, so each submission is
            // stored as its own record rather than overwriting an earlier one; the outcome is only
            // logged.
            database.child("livequiz").child(currentQuizId).child("attempts").child(questionId).push().setValue(answer).addOnSuccessListener(LogSuccessCallback.INSTANCE).addOnFailureListener(LogFailureCallback.INSTANCE);
        }
    }
}

/*
 * Turns the platform SpeechRecognizer into a single callback. Each click starts a free-form
 * recognition, and the listener methods pass the outcome to the abstract heard(): the candidate
 * list on success, or null on any error. The remaining recognition events are ignored. An owner
 * creates one Listening with its Context, uses it as a click listener, and calls destroy() when
 * the owner itself is destroyed.
 */
package us.TorneDor.VoiceLockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import java.util.List;

/**
 * The microphone of GetPass and Qmov: a click listens with the SpeechRecognizer and hands what
 * was heard to heard(): the words recognised, or null when the recognizer failed.
 */
abstract class Listening implements RecognitionListener, View.OnClickListener {

    private final SpeechRecognizer recognizer;

    Listening(Context context) {
        // One recognizer is created per Listening and reused for every click. Registering this
        // object as its listener is what routes results and errors into heard().
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(this);
    }

    abstract void heard(List<String> words);

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    void destroy() {
        recognizer.destroy();
    }

    @Override
    public void onResults(Bundle results) {
        // RESULTS_RECOGNITION holds the candidate transcriptions, so heard() gets a whole list.
        // GetPass takes its first entry, and Qmov scans every entry.
        heard(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
    }

    @Override
    public void onError(int error) {
        // The error code is dropped, so a no-match, a timeout or any other failure all reach
        // heard() as null.
        heard(null);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}

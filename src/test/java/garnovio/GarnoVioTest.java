/*
 * Drives GarnoVio.main end to end: main runs on its own thread while the test thread polls the
 * Swing event thread for a showing dialog and answers it from a scripted list. A SecurityManager
 * turns System.exit into an exception, so the exit status is captured instead of ending the JVM.
 * Each answered dialog's title and message are recorded in order for the assertions. play also
 * checks that main finished before its deadline and that every scripted answer was used.
 */
package garnovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

// Plays GarnoVio.main as a user would: each real dialog is answered as it shows.
public class GarnoVioTest {

    // The title and message of each dialog main showed, in order.
    private final List<String> titles = new ArrayList<>();
    /**
     * Holds Object because a pane's message need not be a String; index i matches titles index i.
     */
    private final List<Object> messages = new ArrayList<>();
    /**
     * The pane found on the previous poll; a dialog is answered only when the same pane shows on
     * two polls in a row.
     */
    private JOptionPane seen;
    /**
     * Index of the next unused answer; a Cancel also uses one.
     */
    private int next;

    @Test
    public void playingTheShowTellsTheStoryWithTheAnswers() throws Exception {
        // There are twelve answers for fifteen dialogs, because plain messages get OK without
        // using an answer.
        assertNull(play("true", "Sam", "candlelight", "pizza", "goat", "fluffy", "elbow", "bony",
                "danced", "25", "7.5", "false"));

        assertEquals(List.of("Welcome contestant!", "Question 1", "Question 2", "Question 3",
                "Question 4", "Question 5", "Question 6", "Question 7", "Question 8", "Question 9",
                "Question 10", "Thank you!", "Welcome back!", "Surprise!", "A Romantic Evening!"), titles);
        // Index 5 is Question 5, whose text upper-cases the Question 4 answer "goat".
        assertEquals("What word would you use to describe a GOAT?", messages.get(5));
        assertEquals("What word would you use to describe a ELBOW?", messages.get(7));
        String story = (String) messages.get(14);
        // Worked numbers: the int 25 gives a $75 meal, and a 7.5 tip on 75 is 10.0%.
        for (String part : new String[] {"my date with SAM!", "the roasted GOAT ELBOW.",
                "SAM kept talking about CANDLELIGHT and the number 7.5", "The meal was too BONY",
                "leaving a $7.5 tip!", "said that was only 10.0% on a $75 meal.",
                "“Attack of the PIZZA”.  I DANCED with SAM,", "how FLUFFY SAM was."}) {
            assertTrue(story.contains(part), part + " is missing from: " + story);
        }
    }

    @Test
    public void numberQuestionsAreAskedAgainUntilTheyParse() throws Exception {
        assertNull(play("true", "Sam", "candlelight", "pizza", "goat", "fluffy", "elbow", "bony",
                "danced", "$30", "lots", null, "40", "half", "0.25", "true"));

        // "$30" gets the "$$$" warning, "lots" and Cancel each get "What is an int?", and each is
        // followed by Question 9 again until "40" parses; "half" does the same for Question 10.
        assertEquals(List.of("Question 9", "$$$", "Question 9", "What is an int?", "Question 9",
                "What is an int?", "Question 9", "Question 10", "What is a double?", "Question 10",
                "Thank you!"), titles.subList(9, 20));
        assertEquals("An int cannot contain a $ symbol.", messages.get(10));
        String story = (String) messages.get(messages.size() - 1);
        assertTrue(story.contains("leaving a $0.25 tip!"), story);
        // With the int 40 the meal is $120.
        assertTrue(story.contains("% on a $120 meal."), story);
    }

    @Test
    public void decliningEndsTheProgramWithoutAQuestion() throws Exception {
        // Answering false to the welcome choice exits with status 0 after the "Not OK" message.
        assertEquals(0, play("false"));

        assertEquals(List.of("Welcome contestant!", "Not OK"), titles);
        assertEquals("That's too bad.  Please come back if you change your mind.", messages.get(1));
    }

    @Test
    public void cancellingAWordQuestionEndsTheProgram() throws Exception {
        assertEquals(0, play("true", null));

        assertEquals(List.of("Welcome contestant!", "Question 1"), titles);
    }

    // Runs main on its own thread and answers its dialogs: a question or a true/false choice
    // takes the next answer (null is Cancel), any other message gets OK. Returns the status
    // main passed to System.exit, or null when main returned.
    @SuppressWarnings("removal")
    private Integer play(String... answers) throws Exception {
        // An array so the lambda can store the status.
        Integer[] status = {null};
        Thread game = new Thread(() -> {
            try {
                GarnoVio.main(new String[0]);
            } catch (ExitCalled exit) {
                status[0] = exit.status;
            }
        });
        System.setSecurityManager(new SecurityManager() {
            // The empty body allows every other permission, so the manager only intercepts exit.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int exitStatus) {
                throw new ExitCalled(exitStatus);
            }
        });
        try {
            game.start();
            // The 30-second cap makes a dialog left unanswered fail the test instead of hanging
            // it.
            long deadline = System.currentTimeMillis() + 30000;
            while (game.isAlive() && System.currentTimeMillis() < deadline) {
                // invokeAndWait reads and changes Swing components on the event thread, and the
                // test thread waits until each poll is done.
                SwingUtilities.invokeAndWait(() -> answerShowingDialog(answers));
                Thread.sleep(50);
            }
        } finally {
            // Removed in finally so later tests run without the manager.
            System.setSecurityManager(null);
        }
        assertFalse(game.isAlive(), "main still waits after " + titles);
        assertEquals(answers.length, next, "answers left unused");
        return status[0];
    }

    private void answerShowingDialog(String[] answers) {
        for (Window window : Window.getWindows()) {
            if (!(window instanceof JDialog) || !window.isShowing()) {
                continue;
            }
            // The cast relies on the option pane being the first child of the dialog's content
            // pane.
            JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
            if (pane != seen) {
                // Answer on the next look, once the dialog's own shown event has reset its value.
                seen = pane;
                return;
            }
            titles.add(((JDialog) window).getTitle());
            messages.add(pane.getMessage());
            // A plain message has no input field and no options, so OK closes it.
            if (!pane.getWantsInput() && pane.getOptions() == null) {
                pane.setValue(JOptionPane.OK_OPTION);
            } else if (answers[next] == null) {
                next++;
                pane.setValue(JOptionPane.CANCEL_OPTION);
            } else {
                pane.setInputValue(answers[next]);
                // An input dialog takes OK with the text as input value, while a choice dialog
                // takes the chosen option itself, such as "true", as its value.
                pane.setValue(pane.getWantsInput() ? JOptionPane.OK_OPTION : answers[next]);
                next++;
            }
            return;
        }
    }

    // Thrown in place of System.exit, so main's thread ends and the test reads the status.
    private static class ExitCalled extends SecurityException {
        private final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}

/*
 * Runs a dating-show quiz entirely through Swing dialogs and ends by showing a story built from
 * the answers. A first yes/no dialog ends the program unless the contestant accepts. Eight
 * free-text answers are read one after another, and cancelling any of them exits. Two numeric
 * questions repeat until their answer parses. A few scripted dialogs follow, then the story mixes
 * all ten answers, including a percentage derived from the two numbers.
 */
package garnovio;

import javax.swing.JOptionPane;

public class GarnoVio {

    public static void main(String[] args) {
        // variables used later
        String question1, question2, question3, question4, question5, question6, question7,
                question8, question9 = "";
        // Both numbers get initial values because they are only assigned inside a try within a
        // loop, which the compiler cannot treat as definitely assigned before the story reads
        // them.
        int spendAmount = 0;
        double favoriteNumber = 0;

        // Define dialog options
        String[] options = {"true","false"};

        // Start program and confirm
        int okOption = JOptionPane.showOptionDialog(
                null, "Hello contestant, and welcome to America’s favorite dating show!  Before we send you on a date, we’ll need to ask you 10 love-compatibility questions.  Is this OK?",
                "Welcome contestant!", JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);

        // With a custom options array the dialog returns the index of the chosen button, so
        // YES_OPTION (0) matches "true"; choosing "false" (1) or closing the window (-1) takes the
        // exit path.
        if (okOption != JOptionPane.YES_OPTION) {
            JOptionPane.showMessageDialog(null,
                    "That's too bad.  Please come back if you change your mind.",
                    "Not OK", JOptionPane.INFORMATION_MESSAGE);

            // End program
            System.exit(0);
        }



        // Question 1
        question1 = (String) JOptionPane.showInputDialog(null,
                "What is your name?",
                "Question 1",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                "String");
        // Answers are uppercased so they stand out when inserted into the story. Cancel or
        // closing the dialog gives null, which ends the program.
        if (question1 == null) System.exit(0);
        question1 = question1.toUpperCase();


        // The last argument prefills the text field with the word String, so pressing OK without
        // editing returns that word rather than an empty answer.
        question2 = (String) JOptionPane.showInputDialog(null,
                "Complete this sentence:  My idea of a romantic evening involves _________.",
                "Question 2",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                "String");

        if (question2 == null) System.exit(0);
        // Prompts that quote an earlier answer, such as questions 5 and 7, show it already
        // uppercased because each answer is converted before the next dialog opens.
        question2 = question2.toUpperCase();


        // Question 3
        question3 = (String) JOptionPane.showInputDialog(null,
                "What is your favorite food?",
                "Question 3",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                "String");

        if (question3 == null) System.exit(0);
        question3 = question3.toUpperCase();


        // Question 4
        question4 = (String) JOptionPane.showInputDialog(null,
                "Name an animal.",
                "Question 4",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                "String");

        if (question4 == null) System.exit(0);
        question4 = question4.toUpperCase();


        // Question 5
        question5 = (String) JOptionPane.showInputDialog(null,
                "What word would you use to describe a " + question4 + "?",
                "Question 5",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                "String");

        if (question5 == null) System.exit(0);
        question5 = question5.toUpperCase();


        // Question 6
        question6 = (String) JOptionPane.showInputDialog(null,
                "Name a body part.",
                "Question 6",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                "String");

        if (question6 == null) System.exit(0);
        question6 = question6.toUpperCase();



        // Question 7
        question7 = (String) JOptionPane.showInputDialog(null,
                "What word would you use to describe a " + question6 + "?",
                "Question 7",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                "String");

        if (question7 == null) System.exit(0);
        question7 = question7.toUpperCase();

        // Question 8
        question8 = (String) JOptionPane.showInputDialog(null,
                "Choose a verb in the past tense.",
                "Question 8",
                JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                "String");

        if (question8 == null) System.exit(0);
        question8 = question8.toUpperCase();

        // Question 9 - keep asking until the answer parses as an int
        boolean notValidQuestion9 = true;

        // The loop leaves only after a successful parse, so spendAmount always holds a parsed int
        // once the story is built.
        while(notValidQuestion9) {
            try{
                // The prefilled text "int" does not parse, so OK without editing always shows a
                // warning and asks again.
                question9 = (String) JOptionPane.showInputDialog(null,
                        "How much would you spend on a dinner-date?",
                        "Question 9",
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        null,
                        "int");
                // Check if we can parse question9 - if not, warn them.
                spendAmount = Integer.parseInt(question9);
                // This line is reached only when parseInt did not throw, which is what ends the
                // loop.
                notValidQuestion9 = false;
            }
            catch (Exception ex) {
                String message;

                // Cancel returns null, and parseInt rejects null with an exception, so cancelling
                // here shows the general message and the question reappears instead of ending the
                // program.
                if (question9 != null && question9.contains("$")) {
                    message = "An int cannot contain a $ symbol.";
                    JOptionPane.showMessageDialog(null,
                            message,
                            "$$$", JOptionPane.INFORMATION_MESSAGE);
            } else{
                    // Answers such as "12.50", "abc", or numbers beyond the int range all land
                    // here, since parseInt accepts only whole numbers that fit in an int.
                    message = "An int is a whole number between -2^31 and 2^31 -1.";
                    JOptionPane.showMessageDialog(null,
                            message,
                            "What is an int?", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }

        // Question 10
        boolean notValidQuestion10 = true;
        // Declared outside the loop so that each attempt reuses the same variable.
        String answer;

        while(notValidQuestion10) {
            try{
                // As with question 9, the prefilled text "double" does not parse and cancelling
                // returns null; parseDouble throws on both and the catch shows the explanation
                // again.
                answer = (String) JOptionPane.showInputDialog(null,
                        "What is your favorite number between 0 and 1?",
                        "Question 10",
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        null,
                        "double");
                // Check if we can parse answer - if not, warn them.
                favoriteNumber = Double.parseDouble(answer);
                // Any value that parses is accepted, so the favorite number can fall outside 0 to
                // 1 or be negative.
                notValidQuestion10 = false;
            }
            catch (Exception ex) {
                    String message = "A double is a number with decimal precision such as 1.0, 0.4323, or -3.14.";
                    JOptionPane.showMessageDialog(null,
                            message,
                            "What is a double?", JOptionPane.INFORMATION_MESSAGE);
                }
            }

        // This message variable is separate from the ones inside the catch blocks, which went out
        // of scope when their blocks ended.
        String message = "Thank you " + question1 + ".  Enjoy your date and we’ll talk with you later in the show!";
                JOptionPane.showMessageDialog(null,
                        message,
                        "Thank you!", JOptionPane.INFORMATION_MESSAGE);



        // The returned choice is not stored, so "true" and "false" both continue to the same
        // surprise message.
        JOptionPane.showOptionDialog(
                null, "Welcome back " + question1 + "!  Tell me, how do you think your date went?  Is it true that people generally happy after dating you?",
                "Welcome back!", JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);

        message = "Your date Alex has been listening back stage and might like to disagree with you.  Ladies and gentlemen, please welcome Alex!";
                JOptionPane.showMessageDialog(null,
                        message,
                        "Surprise!", JOptionPane.WARNING_MESSAGE);

///////////////////////////// THE STORY ///////////////////////////////////////
        String story = "I have a lot to tell you about my date with " + question1 + "!  "
                + "First we had dinner.  I convinced " + question1 + " that we\n"
                + "should share the roasted " + question4 + " " + question6 + ".  "
                + question1 + " kept talking about " + question2 + " and the number " + favoriteNumber +  "\n"
                + "or something.  The meal was too " + question7 + " and I insisted on leaving a $" + favoriteNumber +  " tip!  " + question1 + "\n"
                + "said that was only " + favoriteNumber/(spendAmount*3)*100 + "% on a $" + spendAmount * 3 + " meal.\n"
                + "\n"
                + "We ended the night with a movie called “Attack of the " + question3 + "”.  I " + question8 + " with " + question1 + ", and that’s\n"
                + "when I really started to appreciate how " + question5 + " " + question1 + " was.  I’m in love and want " + question1 + " to marry me! \n\n\n";

                // The story treats favoriteNumber as a tip and spendAmount times three as the meal
                // price. For example, spendAmount 20 and favoriteNumber 0.5 give a $60 meal and
                // 0.5/60*100, about 0.833%. The multiplication is int arithmetic, so amounts above
                // 715827882 wrap around. A spend of 0 makes the divisor 0.0, giving Infinity or
                // NaN rather than an exception. The embedded newlines show as separate lines in
                // the dialog.
                JOptionPane.showMessageDialog(null,
                        story,
                        "A Romantic Evening!", JOptionPane.INFORMATION_MESSAGE);
                    }
}

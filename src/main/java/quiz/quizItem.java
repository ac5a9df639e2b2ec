package quiz;

/**
 * Fields are public and unchecked; unset numbers stay 0, unset strings and options stay null.
 */
public class quizItem 
{
	public boolean isDescription; // If this is true - the other data points are irrelevant
	public String title;
	public String question;
	public String explaination;
	public String imageLocation;  
	
	public int correctAnswerIndex;
	public String correctAnswer;
	public boolean randomAnswers; // determine if we need to randomize our answers
	public String[] options;
	public int wrongCount;


	
	// an object created by this class is a question-set 
    public quizItem()
    {
    }
	
	 /**
	  * Writes the text and a newline to standard output.
	  */
	 void print(String content) 
	    {
	        System.out.println(content);
	    }


	// Temp field

	public int tempCorrectAnswer;
}

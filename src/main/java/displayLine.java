/**
 * Holds one wrapped screen row of a quiz item: its text, the index of the item it belongs to, and
 * flags marking the item's first and last rows.
 */
public class displayLine
{
	private String m_string;
	private int  m_quesNo;
	private boolean m_lastLine;
	private boolean m_firstLine;

	displayLine(String _string,int _quesNo,boolean _lastLine,boolean _firstLine)
	{
		m_string = _string;
		m_quesNo = _quesNo;
		m_lastLine = _lastLine;
		m_firstLine = _firstLine;
	}

	String getString(){return m_string;}
	int getQuestionNo(){return m_quesNo;}
	boolean getLastLine(){return m_lastLine;}
	boolean getFirstLine(){return m_firstLine;}
}

/*
 * Shows one quiz item, made of a question, its options and an optional image, on a scrolling
 * canvas and lets the user pick an option. The constructor wraps the question and each option into
 * displayLine rows in displayLines through justifyLeft, tagging each row with its item index: 0
 * for the question, n for option n. paint draws rows from m_current and records the last item
 * whose closing row fit on screen. keyPressed uses that record to move _selected or page
 * m_current, then repaints. The enter command or a select key passes the zero-based option to
 * midlet.pressSelection.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import quiz.loader;
import quiz.quizItem;

public class questionCanvas extends Canvas implements CommandListener {

	private Command cmExit;
	private Command cmAnswer;
	private test midlet;
	private int _averageWidth;
	/**
	 * Highlighted item index, from 0 to item.options.length; 0 is the question, which is never
	 * highlighted.
	 */
	private int _selected;
	private int _top;
	private int _visible;
	/**
	 * One slot for the question and one per option, plus one more when an image loaded; slot 1
	 * then holds the image height plus 5.
	 */
	private int[] m_indexArray;
	private int _bottom;
	private int _topVisible;
	private Image image;
	private int graphicOffset;
	private int 	m_maxLinesPerScreen;
	private boolean m_displayImage;

	private int offset;
	static int NO_IMAGE=1;// no image in item
	static int HAS_IMAGE=2;// has image
	/**
	 * Marker character that justifyLeft inserts into its returned text at each break.
	 */
	static char LINETOKEN=2;

	static final int BLACK = 0x00000000;        //!< black color
	static final int WHITE = 0x00ffffff;
	static final int BLUE  =0x003A6EA5;         //!< blue color
	static final int DARKGREY = 0x00C0C0C0;
	static final int LIGHTGREY = 0x00808080;  //!< lightgrey
	private int GAPATTOP=3;
	private quizItem item;
	private loader ldr;
	private int		_selectedIndex;
	private int		_height;
	private int		_width;
	private int		_fontHeight;
	private Font	_font;
	private int _fontWidth;
	private int _questionNo;

	void trace(String a){}

	questionCanvas()
	{

	}

	questionCanvas(quizItem  _item,test _midlet, int _questionNo, loader _ldr)
	{
		item = _item;
		ldr=_ldr;
		this._questionNo=_questionNo;
		m_displayImage = true;
		_fontHeight=Font.getDefaultFont().getHeight()+1;
		_fontWidth=Font.getDefaultFont().stringWidth("M");
		_font=Font.getDefaultFont();
		cmExit = new Command(this.ldr.GetExitString(), Command.EXIT, 1);
		cmAnswer=new Command(this.ldr.GetEnterString(),Command.SCREEN,1);
		this.addCommand(cmExit);
		this.addCommand(cmAnswer);
		this.setCommandListener(this);
		midlet = _midlet;
		_selected=0;
		_selectedIndex=0;
		this._width=getWidth();
		// Characters per row, judged by the width of "M"; justifyLeft breaks rows on measured
		// pixel width, not on this count.
		_averageWidth=_width/_fontWidth;
		graphicOffset=0;
		m_questionIndex=0;
		m_lastFullItemDisplayed=0;
		m_lastLineFullyDisplayed=0;
		displayLines=new Vector();
		_height=getHeight();
		// Whole rows that fit below the top gap, e.g. a 180-pixel screen with 14-pixel rows gives
		// (180-3)/14 = 12.
		m_maxLinesPerScreen=(_height-GAPATTOP)/_fontHeight;

		// Only names longer than one character are tried; a failed load leaves image null and the
		// item shows as text only.
		if((item.imageLocation!=null)&&(item.imageLocation.length()>1))
		{
			try
			{
				image = Image.createImage("/images/"+item.imageLocation);
				if(image==null)
				{
							//check existence
				}
			}
			catch  (IOException e){}
		}

		if(image!=null)
		{
			m_indexArray=new int[item.options.length+2];
			m_indexArray[0]=0;
			m_indexArray[1]=image.getHeight()+5;
			offset=HAS_IMAGE;
		}
		else
		{
			m_indexArray=new int[item.options.length+1];
			m_indexArray[0]=0;
			offset=NO_IMAGE;
		}

		// Pass 0 wraps the numbered question, followed by a blank row; passes 1..n wrap each
		// indented option with a bullet on its first row. m_questionIndex is set first because
		// justifyLeft tags rows with it.
		for(int j=0;j<item.options.length+1;j++)
		{
			m_questionIndex=j;
			if(j==0)
			{
				justifyLeft(_averageWidth,_questionNo+" "+item.question,false,true);
			}
			else
			{
				justifyLeft(_averageWidth,"   "+item.options[j-1],true,false);
			}
		}

	}

	/**
	 * Every wrapped row in display order; m_current is the index of the first row drawn.
	 */
	private Vector displayLines;
	private int m_current;
	/**
	 * Item index of the last complete item painted, or 0 if none; keyPressed reads it to choose
	 * between moving the highlight and paging.
	 */
	private int m_lastFullItemDisplayed;
	/**
	 * Offset from m_current of that item's closing row.
	 */
	private int m_lastLineFullyDisplayed;
	private int m_questionIndex;

	protected void paint(Graphics g)
	{
		int y=GAPATTOP;
		int leftMargin=2;
		boolean atLeastOneFullItemDisplayed=false;
		int j;
		trace("in paint");
		g.setColor(WHITE);
		g.fillRect(0,0,_width,_height);
		g.setColor(BLUE);
		// The image shows only at the very top of the list and pushes the text down by its height.
		if((image!=null) &&(m_current==0)&&(m_displayImage==true))
		{
			g.drawImage(image, (_width-image.getWidth())/2, y, Graphics.TOP|Graphics.LEFT);
			y=image.getHeight();
		}

		atLeastOneFullItemDisplayed=false;
		m_lastLineFullyDisplayed=0;
		int count=0;
		// Drawing stops at the end of the list or once y reaches the bottom, so the last row may
		// be clipped.
		for(j=m_current;j<displayLines.size()&&(y<_height);j++)
		{
			displayLine d=(displayLine) displayLines.elementAt(j);
			boolean highlighted=(d.getQuestionNo()==_selected)&&(d.getQuestionNo()!=0);

			// An item counts as fully shown once its closing row is drawn; a later match
			// overwrites an earlier one, so the last complete item wins.
			if(d.getLastLine())
			{
				m_lastFullItemDisplayed=d.getQuestionNo();
				m_lastLineFullyDisplayed=count;
				atLeastOneFullItemDisplayed=true;
			}
			if(highlighted){g.setColor(BLUE);}
			else {g.setColor(WHITE);}
			g.fillRect(0,y,_width,y+_fontHeight);
			if(highlighted){g.setColor(WHITE);}
			else {g.setColor(BLUE);}
			g.drawString(d.getString(),leftMargin,y+1,Graphics.TOP|Graphics.LEFT);
			if(d.getFirstLine()){g.fillArc(1,y+_fontHeight/4,8,8,0,360); }//bullet point
			y=y+_fontHeight;
			count++;
		}
		// Zeroed so values from an earlier paint do not carry over when no item ended on screen.
		if(atLeastOneFullItemDisplayed==false)
		{
			m_lastFullItemDisplayed=0;
			m_lastLineFullyDisplayed=0;
		}
		g.setColor(WHITE);
		g.fillRect(0,y+1,_width,y+2);
	}

	// process the command
	public void commandAction(Command c, Displayable d) {
		if (c == cmExit) {
			midlet.exitMidlet();
		}
		else if (c ==cmAnswer) {
			pressSelection();
		}
	}

	/**
	 * Appends displayLine rows for text, breaking wherever the measured width would exceed
	 * _width-2 pixels. The break falls at the last space seen, or at the overflow point if there
	 * is none. paddingAbove marks the first row for a bullet. paddingBelow adds a blank row that
	 * closes the item in place of the last text row. Returns the text with LINETOKEN inserted at
	 * each break.
	 */
	public String justifyLeft(int length, String text,boolean paddingAbove, boolean paddingBelow )
	{
		trace("in");
		StringBuffer paste=new StringBuffer(text);
		int lastSpace=-1;
		int lastIndex=0;
		int thisIndexLastSpace=0;
		boolean firstLine=paddingAbove;
		String currentLine = "";
		for (int j = 0; j < paste.length(); j++)
		{
			if (paste.charAt(j) == ' ')
			{lastSpace=j;}
			currentLine += paste.charAt(j);
			// Inside the loop j stays below paste.length(), so rows split off here are not marked
			// last; the closing row is added after the loop.
			boolean endOfFile= j == paste.length();
			if(_font.stringWidth(currentLine) > _width -2)
			{
				if(lastSpace!=-1 && (lastSpace-lastIndex>=0))
				{

					// Keeps characters up to the last space. The token is inserted at that space,
					// and scanning resumes past it with an empty row.
					String reqString=currentLine.substring(0 , (lastSpace-lastIndex));
					paste.insert(lastSpace,LINETOKEN);
					trace("in3");
					trace(currentLine);
					trace(Integer.toString(lastSpace-lastIndex));
					trace(Integer.toString(lastSpace));
					trace(Integer.toString(lastIndex));
					displayLine l=new displayLine(reqString,m_questionIndex,endOfFile,firstLine);
					trace("out3");
					lastIndex=lastSpace+1;
					j=lastSpace+1;
					lastSpace=-1;
					displayLines.addElement(l);
					currentLine="";
					firstLine=false;
				}
				else
				{
					// With no space to break at, the whole run, including the overflowing
					// character, becomes a row, and j steps back so scanning resumes near the
					// break.
					String reqString=currentLine.substring(0 , currentLine.length());
					lastSpace=j-2;
					lastIndex=lastSpace+1;
					j=lastSpace;
					trace("in2");
					paste.insert(lastSpace,LINETOKEN);
					displayLine l=new displayLine(reqString,m_questionIndex,endOfFile,firstLine);
					displayLines.addElement(l);
					currentLine="";
					firstLine=false;
					trace("out2");
				}
			}
		}
		// The leftover text becomes the item's final row; for the question a blank row follows and
		// carries the last-row flag.
		if(!paddingBelow)
		{
			String reqString=currentLine.substring(0 , currentLine.length());
			displayLine l=new displayLine(reqString,m_questionIndex,true,firstLine);
			displayLines.addElement(l);
		}
		else
		{
			String reqString=currentLine.substring(0 , currentLine.length());
			displayLine l=new displayLine(reqString,m_questionIndex,false,firstLine);
			displayLines.addElement(l);
			l=new displayLine(" ",m_questionIndex,true,false);
			displayLines.addElement(l);
		}
		trace("out");
		return paste.toString();
	}

	// splits on the separator, skipping empty tokens
	public String[] split(String original, char separator) {
		if (original == null) {
			return null;
		}
		int length = original.length();
		if (length == 0) {
			return null;
		}
		Vector nodes = new Vector();
		int index = 0;
		int lastPos = 0;
		boolean hasToken = false;

		while (index < length) {
			if (original.charAt(index) == separator) {
				if (hasToken) {
					nodes.addElement(original.substring(lastPos, index).trim());
					hasToken = false;
				}
				index++;
				lastPos = index;
				continue;
			}
			hasToken = true;
			index++;
		}

		if (hasToken) {
			nodes.addElement(original.substring(lastPos, index).trim());
		}
		String[] result = new String[nodes.size()];
		nodes.copyInto(result);

		return result;
	}


	protected void keyPressed(int keyCode)
	{
		int action=getGameAction(keyCode);
		String keyName=getKeyName(keyCode);

		// Select, up and down each accept a game action, a numeric key, fixed codes and key names,
		// and one press may match more than one block.
		if(action==getKeyCode(Canvas.FIRE)||(keyCode==Canvas.KEY_NUM5)||
				(keyCode==-5)||(keyCode==20)||(keyCode ==getKeyCode(Canvas.FIRE))||
				(keyName.equals("Select"))||(keyName.equals("SELECT")))
		{pressSelection();}

		if(action ==getKeyCode(Canvas.UP)||(keyCode==Canvas.KEY_NUM2)||
				(keyCode==getKeyCode(Canvas.UP))||
				(keyName.equals("Up"))||(keyName.equals("UP"))||
				(keyCode==-1))
		{
			// Moving above the first option lands on the question, and at the top of the list the
			// image shows again.
			_selected-=1;
			if(_selected < 0 )
			{
				_selected=0;
				if(m_current==0)
				{
					m_displayImage=true;
				}
			}

			// When the rows overflow one screen, scroll so the selected item's first row is at the
			// top.
			if(m_maxLinesPerScreen<displayLines.size())
			{
				int count=-1;
				do
				{
					count++;
				}
				while (!(((displayLine)displayLines.elementAt(count)).getQuestionNo()==_selected)&&
					   (count<displayLines.size()));
				m_current=count;
			}
		}

		if(action==getKeyCode(Canvas.DOWN)||(keyCode==Canvas.KEY_NUM8)||
				(keyCode==getKeyCode(Canvas.DOWN))||
				(keyName.equals("Down"))||(keyName.equals("DOWN"))||(keyCode==-2))
		{
			// Until the last option is fully visible, DOWN either moves the highlight to the next
			// item or pages.
			if(m_lastFullItemDisplayed!=item.options.length)
			{
				// If the highlight is already on the last complete item, the next item is partly
				// off screen, so the view pages instead.
				if(m_lastFullItemDisplayed!=_selected)
				{
					_selected=_selected+1;
					if(_selected>=item.options.length){_selected=item.options.length;}
					if(m_maxLinesPerScreen<displayLines.size())
					{
						int count=-1;
						do
						{
							count++;
						}
						while (!(((displayLine)displayLines.elementAt(count)).getQuestionNo()==_selected)&&(count<displayLines.size()));
						m_current=count;
					}
					else{m_current=m_current+1;}
				}
				else
				{
					// Jump just past the last complete item, e.g. m_current 0 with that item
					// closing at offset 7 gives 8, then clamp so the final screen is full.
					m_current=m_current+m_lastLineFullyDisplayed+1;
					if(((m_current+m_maxLinesPerScreen)>displayLines.size())&&
							   (((displayLines.size()-m_maxLinesPerScreen)>=0)) )
					{
						m_current=displayLines.size()-m_maxLinesPerScreen;
					}
				}
			}
			else
			{
				// Once the last option is visible, pin the view to the final screenful, or to the
				// top with the image when every row fits, and advance the highlight up to the last
				// option.
				m_current=displayLines.size()-m_maxLinesPerScreen;
				if(m_current<0)
				{
					m_displayImage=true;
					m_current=0;
				}
				_selected=_selected+1;
				if(_selected>=item.options.length){_selected=item.options.length;}
			}
		}

		repaint();
	}

	public void pressSelection()
	{
		// Item 0 is the question, so only options are reported, as zero-based indices.
		if(_selected>0)
		{midlet.pressSelection(_selected-1);}
	}
}

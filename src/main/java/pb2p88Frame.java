/*
 * AWT window that lets the user pick the folder holding n88.rom and disk.rom, shows the result of
 * each file check, and merges the files into PC88.ROM. The constructor places labels, read-only
 * text fields and two buttons by absolute bounds, then runs checkPath on n88.rom in the working
 * directory. checkPath rebuilds MakeP88 for the chosen path, fills the three status fields and
 * enables the generate button only when every check passes. actionPerformed dispatches on the
 * button label: Browse runs checkPath again for a new folder, while Generate merges, reports the
 * result in a modal box and exits.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;

public class pb2p88Frame extends Frame implements ActionListener {

	   /**
	    * Created anew by each checkPath; its constructor resets the static file fields that
	    * MakeP88's checks read.
	    */
	   static  MakeP88 makep88;
	   /**
	    * Set to true at the start of each checkPath and cleared by any failed check; it decides
	    * whether the generate button is enabled.
	    */
	   static  boolean blnAllCheck;

       /**
        * Shows the directory derived from the selected n88.rom path; it is not editable, so only
        * checkPath changes it.
        */
       static TextField txtFileLoc;
       static Button btnFileLoc;

       /**
        * Status fields that checkPath overwrites with the result text for n88.rom, disk.rom and
        * PC88.ROM.
        */
       static TextField txtN88;
	   static TextField txtDisk;
	   static TextField txtP88;

       /**
        * Its label is also its action command, which actionPerformed compares against, so renaming
        * the label changes the dispatch.
        */
       static Button btnGenP88;

       public pb2p88Frame(String title){

   		super(title);
   		 int intWidth = 380;
   		 int intHeight = 290;
          try{

            addWindowListener(new WindowCloser(this));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

   	        // Centres the window. For example, a 1920x1080 screen gives x = 960 - 190 = 770 and y
   	        // = 540 - 145 = 395.
   	        int x = screenSize.width/2-intWidth/2;
   	        int y = screenSize.height/2-intHeight/2;
   			// With no layout manager, each component below needs explicit bounds or it keeps a
   			// zero size.
   			this.setLayout(null);
   			this.setLocation(x, y);
   			this.setForeground(Color.black);
    	    this.setBackground(Color.lightGray);
   			this.setResizable(false);
   			this.setSize(intWidth, intHeight);

   			Label lblFileLoc = new Label();
   			lblFileLoc.setText("FileLocation");
   			lblFileLoc.setAlignment(Label.LEFT);
   			lblFileLoc.setBounds(10, 30, 80, 30);
   			lblFileLoc.setForeground(Color.black);
   			lblFileLoc.setBackground(Color.lightGray);
   			lblFileLoc.setFont(new Font("Dialog", Font.PLAIN, 12));

   			txtFileLoc = new TextField("");
   			txtFileLoc.setEditable(false);
   			txtFileLoc.setBounds(98, 30, 200, 20);
   			// This call replaces the previous bounds, so the field ends up 200 by 30 at (100, 30);
   			// the button below is handled the same way.
   			txtFileLoc.setBounds(100, 30, 200, 30);
   			txtFileLoc.setForeground(Color.black);
   			txtFileLoc.setBackground(Color.lightGray);
   			txtFileLoc.setFont(new Font("Monospaced", Font.PLAIN, 12));

   		    btnFileLoc =new Button();
   		    btnFileLoc.setLabel("Browse");
   		    btnFileLoc.setBounds(303, 30, 56, 23);
   		    btnFileLoc.setBounds(300, 30, 60, 30);
            btnFileLoc.setBackground(Color.lightGray);
   		    btnFileLoc.setFont(new Font("Dialog", Font.PLAIN, 12));
   		    // The frame listens to both buttons and tells them apart by their label in
   		    // actionPerformed.
   		    btnFileLoc.addActionListener(this);

   		    Label lblN88 = new Label();
   		    lblN88.setText("pbios n88.rom Check:");
   		    lblN88.setAlignment(Label.LEFT);
   		    lblN88.setBounds(10, 80, 140, 22);
   		    lblN88.setForeground(Color.black);
            lblN88.setBackground(Color.lightGray);
   		    lblN88.setFont(new Font("Dialog", Font.PLAIN, 12));

   			txtN88 = new TextField("");
   			txtN88.setEditable(false);
   			txtN88.setBounds(150, 80, 200, 30);
   			txtN88.setEnabled(true);
   			txtN88.setForeground(Color.black);
   			txtN88.setBackground(Color.lightGray);
   			txtN88.setFont(new Font("Monospaced", Font.PLAIN, 12));

   		    Label lblDisk = new Label();
   		    lblDisk.setText("pbios disk.rom Check:");
   		    lblDisk.setAlignment(Label.LEFT);
   		    lblDisk.setBounds(10, 130, 140, 30);
   		    lblDisk.setForeground(Color.black);
            lblDisk.setBackground(Color.lightGray);
   		    lblDisk.setFont(new Font("Dialog", Font.PLAIN, 12));

   			txtDisk = new TextField("");
   			txtDisk.setEditable(false);
   			txtDisk.setBounds(150, 130, 200, 30);
   			txtDisk.setEnabled(true);
   			txtDisk.setForeground(Color.black);
   			txtDisk.setBackground(Color.lightGray);
   			txtDisk.setFont(new Font("Monospaced", Font.PLAIN, 12));

   		    Label lblP88 = new Label();
   		    lblP88.setText("PC88.ROM Check:");
   		    lblP88.setAlignment(Label.LEFT);
   		    lblP88.setBounds(10, 180, 140, 30);
   		    lblP88.setForeground(Color.black);
            lblP88.setBackground(Color.lightGray);
   		    lblP88.setFont(new Font("Dialog", Font.PLAIN, 12));

   			txtP88 = new TextField("");
   			txtP88.setEditable(false);
   			txtP88.setBounds(150, 180, 200, 30);
   			txtP88.setEnabled(true);
   			txtP88.setForeground(Color.black);
   			txtP88.setBackground(Color.lightGray);
   			txtP88.setFont(new Font("Monospaced", Font.PLAIN, 12));

   		    btnGenP88 =new Button();
   		    btnGenP88.setLabel("Generate PC88.ROM");
   		    btnGenP88.setBounds(120, 230, 150, 40);
   		    btnGenP88.setForeground(Color.black);
            btnGenP88.setBackground(Color.lightGray);
   		    btnGenP88.setFont(new Font("Dialog", Font.PLAIN, 12));
   		    btnGenP88.addActionListener(this);


   		    this.add(lblFileLoc);
   		    this.add(txtFileLoc);
   		    this.add(btnFileLoc);

   		    this.add(lblN88);
   		    this.add(txtN88);

   		    this.add(lblDisk);
   		    this.add(txtDisk);

   		    this.add(lblP88);
   		    this.add(txtP88);

   		    this.add(btnGenP88);


   		   // The first check assumes n88.rom is in the working directory; it sets the status
   		   // fields and the button state before the window appears.
   		   checkPath(System.getProperty("user.dir") + System.getProperty("file.separator") + "n88.rom");

   		    this.setVisible(true);

         }catch(Exception e){
      	   System.err.println("Error....");
           System.out.println(e);
           System.exit(-1);
         }

       }

       // ActionListener (Button ActionEvent)
       public void actionPerformed(ActionEvent ae) {
    	   // generateP88 repeats all three checks itself and returns false if any of them fails.
    	   if (ae.getActionCommand().equals("Generate PC88.ROM")){
               if ( MakeP88.generateP88() ){
                  System.out.println("Generate PC88.ROM. OK!!");
                  // showMsgBox is modal, so the exit below runs only after the user dismisses the
                  // box.
                  showMsgBox("Generate PC88.ROM. OK!!");
               }else{
                  System.out.println("Generate PC88.ROM. Error..");
                  showMsgBox("Generate PC88.ROM. Error..");
               }
               // The program ends after any generate attempt, whether it succeeded or failed.
               System.exit(0);
    	   }
    	   if (ae.getActionCommand().equals("Browse")){
    		    //AWT FileOpenDialog
    			FileDialog fDialog = new FileDialog (this, "Select n88.rom / disk.rom");
    		    // Any name ending in n88.rom passes this filter. For example, my_n88.rom is listed
    		    // but is then rejected by the exact-name test below.
    		    fDialog.setFilenameFilter(new FilenameFilter(){
    	              public boolean accept(File dir, String name){
    	                 if(name.endsWith("n88.rom")){
    	                      return true;
    	                   }else{
    	                       return false;
                   }
               }
    		   });

    		    //Default file pattern
    		    fDialog.setFile("*.rom");
    		    // FileDialog is modal, so show blocks until the user picks a file or cancels.
    		    fDialog.show();
      	        //  fDialog.getFile() -> null = Cancel
      	        if (fDialog.getFile() != null){
      	           // Either exact name is accepted, but checkPath always receives that directory's
      	           // n88.rom, from which MakeP88 also derives the paths of disk.rom and PC88.ROM.
      	           if ((fDialog.getFile().equals("n88.rom") == true) || (fDialog.getFile().equals("disk.rom") == true)){
   				     checkPath(fDialog.getDirectory() + "n88.rom");
      	           }else{
      	              showMsgBox("Select  n88.rom  or  disk.rom !!");
      	           }
      	        }
    	   }
       }


       /**
        * Builds a new modal dialog centred on the screen, using the text both as its title and as
        * its label; it returns only after the OK button disposes the dialog.
        */
       private synchronized void showMsgBox(String strTitle) {

    		Dialog msgDialog;
  		 int intWidth = 250;
  		 int intHeight = 130;
  		 // The third argument, true, makes the dialog modal.
  		 msgDialog = new Dialog(this ,strTitle ,true);

    	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

  	        // For a 250x130 box on a 1920x1080 screen this gives (835, 475).
  	        int x = screenSize.width/2-intWidth/2;
  	        int y = screenSize.height/2-intHeight/2;
  	        msgDialog.setLayout(null);
  	        msgDialog.setLocation(x, y);
  	        msgDialog.setResizable(false);
  	        msgDialog.setForeground(Color.black);
            msgDialog.setBackground(Color.lightGray);
            msgDialog.setSize(intWidth, intHeight);

            Label lblMsg = new Label("");
            lblMsg.setText(strTitle);
            lblMsg.setAlignment(Label.LEFT);
            lblMsg.setBounds(27, 32, 203, 47);
            lblMsg.setForeground(Color.black);
            lblMsg.setBackground(Color.lightGray);
            lblMsg.setFont(new Font("Dialog", Font.PLAIN, 12));

 		    Button btnOK =new Button();
 		    btnOK.setLabel("OK");
 		    btnOK.setBounds(97, 90, 55, 22);
 		    btnOK.setForeground(Color.black);
            btnOK.setBackground(Color.lightGray);
 		    btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
 		    btnOK.addActionListener(
 		    		  new ActionListener() {
 		    			  public void actionPerformed(ActionEvent ae) {
 		    				  // The OK button's parent is the dialog it was added to, so disposing
 		    				  // that parent closes this box without needing a field reference.
 		    				  Dialog parentDialog = (Dialog) ((Button)(ae.getSource())).getParent();
 		    				  parentDialog.dispose();
 		    			  }
 		    		  }
 		     );
 		    msgDialog.add(lblMsg);
 		    msgDialog.add(btnOK);
 		   msgDialog.show();

}
       /**
        * Runs all three file checks again for a new n88.rom path and updates the fields and the
        * button. Because MakeP88's state is static, the last call decides which files generateP88
        * uses.
        */
       private void checkPath(String strPath){
           try{
   	         // This must come before the checks, because the constructor sets the static files
   	         // they read, with PC88.ROM and disk.rom taken from the directory of strPath.
   	         makep88 = new MakeP88(strPath);
   	         blnAllCheck = true;
   	         // Shows the canonical directory including its trailing separator.
   	         txtFileLoc.setText(MakeP88.getPathDirectory());

   	         //  Check PC88.ROM
   	         if ( MakeP88.checkP88() == false){
   	           // An existing PC88.ROM blocks generation.
   	           txtP88.setText("PC88.ROM already Exists.");
   	           blnAllCheck = false;
   	         }else{
  	        	 txtP88.setText("PC88.ROM not Found OK.");
   	         }

   	         //  Check n88.rom
  	        switch(MakeP88.checkN88()){
              case 0:
                txtN88.setText("n88.rom  Ready.");
                break;
              // Codes 1 to 6 are readability failures from MakeP88's file check, and they share
              // one message.
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
               	txtN88.setText("n88.rom, Don't Read.");
                blnAllCheck = false;
                break;
              case 7:
               	txtN88.setText("n88.rom, Invalid Size.");
               	blnAllCheck = false;
                break;
              case 8:
                txtN88.setText("n88.rom, Invalid Footter.");
                blnAllCheck = false;
                break;
              // Also reached for code 9, which the check returns when it catches an exception.
              default:
               	txtN88.setText("n88.rom, Other Error");
               	blnAllCheck = false;
              }

   	         //  Check disk.rom
              switch(MakeP88.checkDisk()){
              case 0:
                txtDisk.setText("disk.rom Ready.");
                break;
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
               	txtDisk.setText("disk.rom, Don't Read.");
                blnAllCheck = false;
                break;
              case 7:
               	txtDisk.setText("disk.rom, Invalid Size.");
               	blnAllCheck = false;
                break;
              case 8:
                txtDisk.setText("disk.rom, Invalid Footter.");
                blnAllCheck = false;
                break;
              default:
               	txtDisk.setText("disk.rom, Other Error");
               	blnAllCheck = false;
              }

   	         // For example, a missing disk.rom gives code 1, which clears blnAllCheck and disables
   	         // the button even when n88.rom is ready.
   	         if ( blnAllCheck ){
                // Enable Generate Button
   			  btnGenP88.setEnabled (true);
   	         }else{
   	         	// Disable Generate Button
   			  btnGenP88.setEnabled (false);
   	         }

           }catch(Exception e){
                // Any exception that escapes the checks or the field updates ends the program with
                // status -1.
                System.err.println("Error....");
                System.out.println(e);
                System.exit(-1);
           }
       }

}

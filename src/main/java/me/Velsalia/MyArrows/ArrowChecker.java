/*
 * Decides which kind of arrow is used and removes or adds arrows to match. The result is kept in
 * two static codes shared by every caller. arrowAmountCheck first refreshes the cached counts in
 * GetArrowAmounts. It then takes one arrow of the chosen menu kind or, when none are counted,
 * hands off to nextArrow, which picks the first kind still in stock. arrowTypeCheck adds back one
 * arrow of a named kind when that name does not match the menu code passed in, and returnType and
 * returnMenu expose whatever the latest check left in the codes.
 */
package me.Velsalia.MyArrows;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ArrowChecker {

  static int typeCode = 3; // same codes as menuCode, except 2 = iron and 3 = normal
  static int menuCode = 0; // 0 = poison, 1 = diamond, 2 = normal, 3 = iron, 4 = brick, 5 = fire, 6 = super. 7 = bomb

  /**
   * Falls back through the kinds in the fixed order normal, iron, fire, brick, poison, super
   * sonic, diamond. It takes one arrow of the first kind with a positive cached count and sets
   * both codes to that kind. It reads only the counts cached by GetArrowAmounts, so those must be
   * refreshed first, as arrowAmountCheck does. Bomb arrows are not among the fallbacks.
   */
  public static void nextArrow(Player target, String selected, String selectedString, int selectedCode){

    // Example: the chosen iron kind is empty and Normal is 4, so this branch wins: one plain arrow
    // is removed, menuCode becomes 2 and typeCode 3.
    if (GetArrowAmounts.returnNormal() > 0){
      target.sendMessage("You do not have any more " + selectedString + " arrows! You instead shoot a normal one!");
      selected = "NORMAL";
      selectedString = "Normal";
      // Plain arrows are taken with removeArrow, which matches on material, whereas setArrows
      // matches on display name.
      GetArrowAmounts.removeArrow(target, 1 );
      menuCode = 2;
      typeCode = 3;
    } else if (GetArrowAmounts.returnIron() > 0){
      target.sendMessage("You do not have any more " + selectedString + " arrows! You instead shoot a Iron one!");
      selected = "A Iron Arrow";
      selectedString = "A Iron Arrow";
      GetArrowAmounts.setArrows(target, 1, "Iron");
      menuCode = 3;
      typeCode = 2;
    } else if (GetArrowAmounts.returnFire() > 0){
      target.sendMessage("You do not have any more " + selectedString + " arrows! You instead shoot a Fire one!");
      selected = "A Fire Arrow";
      selectedString = "A Fire Arrow";
      GetArrowAmounts.setArrows(target, 1, "Fire");
      menuCode = 5;
      typeCode = 5;
    }
    else if (GetArrowAmounts.returnBrick() > 0){
      target.sendMessage("You do not have any more " + selectedString + " arrows! You instead shoot a Brick one!");
      selected = "A Brick Arrow?";
      selectedString = "A Brick Arrow?";
      GetArrowAmounts.setArrows(target, 1, "Brick");
      menuCode = 4;
      typeCode = 4;
    }
    else if (GetArrowAmounts.returnPoison() > 0){
      target.sendMessage("You do not have any more " + selectedString + " arrows! You instead shoot a Poison one!");
      selected = "Poison II";
      selectedString = "Poison II";
      GetArrowAmounts.setArrows(target, 1, "Poison");
      menuCode = 0;
      typeCode = 0;
    }
    else if (GetArrowAmounts.returnSuper() > 0){
      target.sendMessage("You do not have any more " + selectedString + " arrows! You instead shoot a Super Sonic one!");
      selected = "A Super Sonic Arrow";
      selectedString = "A Super Sonic Arrow";
      GetArrowAmounts.setArrows(target, 1, "Super Sonic");
      menuCode = 6;
      typeCode = 6;
    }
    else if (GetArrowAmounts.returnDiamond() > 0){
      target.sendMessage("You do not have any more " + selectedString + " arrows! You instead shoot a Diamond one!");
      selected = "Diamond";
      selectedString = "Diamond";
      GetArrowAmounts.setArrows(target, 1, "Diamond");
      menuCode = 1;
      typeCode = 1;
    }
    else {
      // With nothing in stock, menuCode falls back to normal while typeCode keeps the value it had
      // before.
      target.sendMessage("You do not have any more arrows!");
      menuCode = 2;
    }

  }

  /**
   * Compares name against each known name string. When it names a kind other than the one the menu
   * code stands for, one arrow of the named kind is added to the first matching stack. A name
   * equals at most one string, so at most one branch runs.
   */
  public static void arrowTypeCheck(Player target, String name, int code){



    if ((name.equals("A FREAKING DIAMOND ARROW")) && (code != 1)){
      // giveArrows changes nothing when the player holds no stack of this kind, so in that case no
      // arrow is restored.
      GetArrowAmounts.giveArrows(target, 1, "Diamond");
      target.updateInventory();
      // With the normal kind selected (code 2), one plain arrow is also removed; e.g. name "Poison
      // II" with code 2 adds a Poison Arrow and removes one plain arrow.
      if (code == 2){
        GetArrowAmounts.removeArrow(target, 1);
        target.updateInventory();
      }
    }
    if ((name.equals("A Bomb Arrow")) && (code != 7)){
      GetArrowAmounts.giveArrows(target, 1, "Bomb");
      target.updateInventory();
      if (code == 2){
        GetArrowAmounts.removeArrow(target, 1);
        target.updateInventory();
      }
    }
    if ((name.equals("A Super Sonic Arrow")) && (code != 6)){
      GetArrowAmounts.giveArrows(target, 1, "Super Sonic");
      target.updateInventory();
      if (code == 2){
        GetArrowAmounts.removeArrow(target, 1);
        target.updateInventory();
      }
    }
    if ((name.equals("Poison II")) && (code != 0)){
      GetArrowAmounts.giveArrows(target, 1, "Poison");
      target.updateInventory();
      if (code == 2){
        GetArrowAmounts.removeArrow(target, 1);
        target.updateInventory();
      }
    }
    if ((name.equals("A Iron Arrow")) && (code != 3)){
      GetArrowAmounts.giveArrows(target, 1, "Iron");
      target.updateInventory();
      if (code == 2){
        GetArrowAmounts.removeArrow(target, 1);
        target.updateInventory();
      }
    }
    if ((name.equals("A Brick Arrow?")) && (code != 4)){
      GetArrowAmounts.giveArrows(target, 1, "Brick");
      target.updateInventory();
      if (code == 2){
        GetArrowAmounts.removeArrow(target, 1);
        target.updateInventory();
      }
    }
    if ((name.equals("A Fire Arrow")) && (code != 5)){
      GetArrowAmounts.giveArrows(target, 1, "Fire");
      target.updateInventory();
      if (code == 2){
        GetArrowAmounts.removeArrow(target, 1);
        target.updateInventory();
      }
    }
    if ((name.equals("NORMAL")) && (code != 2)){
      // Plain arrows are restored as a new ARROW stack added to the inventory rather than through
      // giveArrows.
      target.getInventory().addItem(new ItemStack(Material.ARROW));
      target.updateInventory();
    }


    target.updateInventory();

  }
  /**
   * Takes one arrow of the kind for menu code code if any are counted, otherwise delegates to
   * nextArrow. A code outside 0 to 7 only sets menuCode.
   */
  public static void arrowAmountCheck(Player target, String name, int code){

    // All eight counts are refreshed up front because every branch below, and nextArrow, reads
    // only the cached values.
    GetArrowAmounts.getPoison(target);
    GetArrowAmounts.getDiamond(target);
    GetArrowAmounts.getIron(target);
    GetArrowAmounts.getBrick(target);
    GetArrowAmounts.getNormal(target);
    GetArrowAmounts.getFire(target);
    GetArrowAmounts.getSuper(target);
    GetArrowAmounts.getBomb(target);
    // Set before the branches so that nextArrow can overwrite it with the fallback kind.
    menuCode = code;
    if ((code == 2)){
      // For normal, a positive count only sets typeCode; no arrow is removed here.
      if (GetArrowAmounts.returnNormal() > 0) {
        typeCode = 3;
      }
      else if (GetArrowAmounts.returnNormal() <= 0) {
        // With the cached Normal count at zero or below, nextArrow skips its normal branch and
        // picks the next stocked kind.
        GetArrowAmounts.removeArrow(target, 1);

        ArrowChecker.nextArrow(target, name, "Normal", code);

      }
    }
    if ((code == 0)){
      if (GetArrowAmounts.returnPoison() > 0) {
        // No arrow is removed when name already equals the "Poison II" string; otherwise one
        // Poison Arrow is taken from the first matching stack. The same pattern repeats for each
        // kind below.
        if (!name.equals("Poison II")) {
          GetArrowAmounts.setArrows(target, 1, "Poison");
        }
        target.updateInventory();
        typeCode = 0;
      } else if (GetArrowAmounts.returnPoison() <= 0) {
        ArrowChecker.nextArrow(target, name, "Poison", code);

      }
    }
    if ((code == 6)){
      if (GetArrowAmounts.returnSuper() > 0) {
        if (!name.equals("A Super Sonic Arrow")) {
          GetArrowAmounts.setArrows(target, 1, "Super Sonic");
        }
        target.updateInventory();
        typeCode = 6;
      } else if (GetArrowAmounts.returnSuper() <= 0) {
        ArrowChecker.nextArrow(target, name, "Super Sonic", code);

      }
    }
    if ((code == 1)){


          if (GetArrowAmounts.returnDiamond() > 0) {
            if (!name.equals("A FREAKING DIAMOND ARROW")) {
              GetArrowAmounts.setArrows(target, 1, "Diamond");
            }
            target.updateInventory();
            typeCode = 1;
          } else if (GetArrowAmounts.returnDiamond() <= 0) {
            ArrowChecker.nextArrow(target, name, "Diamond", code);

          }

    }
    // Iron is menu code 3 but type code 2, so the two numberings differ here; normal above is the
    // mirror case.
    if ((code == 3)) {
      if (GetArrowAmounts.returnIron() > 0) {
        if (!name.equals("A Iron Arrow")) {
          GetArrowAmounts.setArrows(target, 1, "Iron");
        }
        target.updateInventory();
        typeCode = 2;
      } else if (GetArrowAmounts.returnIron() <= 0) {
        ArrowChecker.nextArrow(target, name, "Iron", code);
      }
    }
    if ((code == 4)) {
      if (GetArrowAmounts.returnBrick() > 0) {
        if (!name.equals("A Brick Arrow?")) {
          GetArrowAmounts.setArrows(target, 1, "Brick");
        }
        target.updateInventory();
        typeCode = 4;
      } else if (GetArrowAmounts.returnBrick() <= 0) {
        ArrowChecker.nextArrow(target, name, "Brick", code);
      }
    }
    if ((code == 5)) {
      if (GetArrowAmounts.returnFire() > 0) {
        if (!name.equals("A Fire Arrow")) {
          GetArrowAmounts.setArrows(target, 1, "Fire");
        }
        target.updateInventory();
        typeCode = 5;
      } else if (GetArrowAmounts.returnFire() <= 0) {
        ArrowChecker.nextArrow(target, name, "Fire", code);
      }
    }
    // Bomb has menu code 7; when none are counted, nextArrow still runs but never selects bomb.
    if ((code == 7)) {
      if (GetArrowAmounts.returnBomb() > 0) {
        if (!name.equals("A Bomb Arrow")) {
          GetArrowAmounts.setArrows(target, 1, "Bomb");
        }
        target.updateInventory();
        typeCode = 7;
      } else if (GetArrowAmounts.returnBomb() <= 0) {
        ArrowChecker.nextArrow(target, name, "Bomb", code);
      }
    }


  }

  /**
   * Starts at 3 (normal) until a check changes it.
   */
  public static int returnType(){
    return typeCode;
  }
  public static int returnMenu(){
    return menuCode;
  }


}

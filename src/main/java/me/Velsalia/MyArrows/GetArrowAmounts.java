/*
 * Counts, removes and adds arrows in a player's inventory, telling kinds apart by display name and
 * lore. Each get method rescans the inventory and stores a total in one of eight static counters,
 * and the return methods read these back without rescanning. A get call must therefore come before
 * the matching return call for the value to be current. setArrows and giveArrows change the first
 * stack whose display name is the kind followed by " Arrow", while removeArrow changes the first
 * arrow stack treated as plain. The counters are static, so one set is shared across all players.
 */
package me.Velsalia.MyArrows;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GetArrowAmounts {

    //Diamond
    //Poison
    //Iron
    //Brick
    //Normal
    //Fire
    //Super Sonic
    //Bomb

  static int Diamond = 0;
  /**
   * Each counter holds the total from the latest call of its get method, which resets it to zero
   * before summing.
   */
  static int Poison = 0;
  static int Iron = 0;
  static int Brick = 0;
  static int Normal = 0;
  static int Fire = 0;
  static int Super = 0;
  static int Bomb = 0;

  /**
   * Sums the sizes of ARROW stacks that carry no lore; e.g. stacks of 16 and 5 plain arrows give
   * Normal = 21. Lore-tagged arrows are left to the other counters.
   */
  @SuppressWarnings("deprecation")
  public static void getNormal(Player target){


    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    Normal = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      // Empty slots come back from the inventory iterator as null and are skipped.
      if (item != null){

        if (!(item.getItemMeta().hasLore())) {
          if (item.getType() == Material.ARROW) {
            Normal += item.getAmount();

          }
        }

      }



    }


  }
  /**
   * Unlike getNormal, this and the other special counters do not check the material: any item with
   * lore whose display name is exactly "Super Sonic Arrow" is counted.
   */
  @SuppressWarnings("deprecation")
  public static void getSuper(Player target){


    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    Super = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      if (item != null){


        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals("Super Sonic Arrow")) {
            Super += item.getAmount();
          }

        }

      }



    }


  }

  @SuppressWarnings("deprecation")
  public static void getFire(Player target){


    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    Fire = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      if (item != null){


        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals("Fire Arrow")) {
            Fire += item.getAmount();
          }

        }

      }



    }


  }

  @SuppressWarnings("deprecation")
  public static void getBomb(Player target){


    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    Bomb = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      if (item != null){


        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals("Bomb Arrow")) {
            Bomb += item.getAmount();
          }

        }

      }



    }


  }

  /**
   * Same scan as getSuper, matching the display name "Diamond Arrow".
   */
  @SuppressWarnings("deprecation")
  public static void getDiamond(Player target){
    //Diamond

    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    Diamond = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      if (item != null){



        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals("Diamond Arrow")) {
            Diamond += item.getAmount();
          }

        }

      }



    }


  }
  @SuppressWarnings("deprecation")
  public static void getPoison(Player target){
    //getPoison

    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    Poison = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      if (item != null){



        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals("Poison Arrow")) {
            Poison += item.getAmount();
          }

        }

      }



    }


  }


  @SuppressWarnings("deprecation")
  public static void getIron(Player target){
    //Iron

    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    Iron = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      if (item != null){



        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals("Iron Arrow")) {
            Iron += item.getAmount();
          }

        }

      }



    }


  }

  @SuppressWarnings("deprecation")
  public static void getBrick(Player target){
    //Brick

    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    Brick = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      if (item != null){



        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals("Brick Arrow")) {
            Brick += item.getAmount();
          }

        }

      }



    }


  }



  /**
   * Removes amount from the first stack whose display name is type plus " Arrow"; e.g. type "Iron"
   * matches "Iron Arrow". Only that one stack is touched: if it holds no more than amount, the
   * whole slot is cleared and nothing is taken from later stacks. Nothing changes when no stack
   * matches.
   */
  @SuppressWarnings("deprecation")
  public static void setArrows(Player target, int amount, String type){

    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    int slot = 0;
    while (itemIterator.hasNext()){
      // slot is raised once per item, so slot - 1 is the index of the item just returned and can
      // be passed to clear.
      slot += 1;
      ItemStack item = itemIterator.next();



      if (item != null){



        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals(type + " " + "Arrow")) {
            //Match

            if (item.getAmount() - amount <= 0){
              // e.g. a stack of 1 with amount 1 gives 0, so the slot is emptied instead of being
              // set to a zero amount.
              target.getInventory().clear(slot - 1);
            } else {
              item.setAmount(item.getAmount() - amount);
            }

            // Stopping after the first match limits the removal to one stack.
            break;
          }

        }

      }



    }

    target.updateInventory();

  }

  /**
   * Adds amount to the first stack whose display name is type plus " Arrow". No new stack is
   * created, so nothing is given when no such stack exists. The amount is added without checking
   * the stack's maximum size.
   */
  @SuppressWarnings("deprecation")
  public static void giveArrows(Player target, int amount, String type){

    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    while (itemIterator.hasNext()){

      ItemStack item = itemIterator.next();



      if (item != null){



        if (item.getItemMeta().hasLore()) {

          if (item.getItemMeta().getDisplayName().equals(type + " " + "Arrow")) {

            item.setAmount(item.getAmount() + amount);



            break;
          }

        }

      }



    }

    target.updateInventory();

  }


  /**
   * Removes amount from the first ARROW stack treated as plain: one with no lore, or one whose
   * lore comes with enchantments.
   */
  @SuppressWarnings({"deprecation", "unchecked"})
  public static void removeArrow(Player target, int amount){

    Inventory inventory = target.getInventory();

    ListIterator<ItemStack> itemIterator = inventory.iterator();
    int slot = 0;
    while (itemIterator.hasNext()){
      ItemStack item = itemIterator.next();


      // Counted after next(), so here too slot - 1 is the index of the current item.
      slot += 1;

      if (item != null){

        if (item.getType() == Material.ARROW) {


          List<String> lore = null;

          if (item.getItemMeta().hasLore()) {
            lore = item.getItemMeta().getLore();
          } else {
            lore = new ArrayList<String>();
          }

          // Trace: a plain arrow gives an empty list, so size >= 1 is false and the stack is
          // taken. A Fire Arrow with lore and no enchantments makes the inner test true and is
          // skipped.
          if (!(lore.size() >= 1 && item.getEnchantments().isEmpty())) {
            //if arrow
            if (item.getAmount() - amount <= 0){
              target.getInventory().clear(slot - 1);
            } else {
              item.setAmount(item.getAmount() - amount);
            }

            break;
          }

        }

      }



    }

    target.updateInventory();

  }



  //--------------------------


  public static int returnDiamond(){
    // These getters return only the cached totals; call the matching get method first, as
    // ArrowChecker.arrowAmountCheck does.
    return Diamond;
  }
  public static int returnSuper(){
    return Super;
  }
  public static int returnPoison(){
    return Poison;
  }
  public static int returnIron(){
    return Iron;
  }
  public static int returnBrick(){
    return Brick;
  }
  public static int returnBomb(){
    return Bomb;
  }
  public static int returnNormal(){
    return Normal;
  }
  public static int returnFire(){
    return Fire;
  }


}
